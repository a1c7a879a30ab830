package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener3 extends PresetTagClickListener0 {
	PresetTagClickListener3(ChooseTagActivity activity) {
		super(activity, 3);
	}
}
