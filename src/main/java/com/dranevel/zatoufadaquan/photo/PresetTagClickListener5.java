package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener5 extends PresetTagClickListener0 {
	PresetTagClickListener5(ChooseTagActivity activity) {
		super(activity, 5);
	}
}
