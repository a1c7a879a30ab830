package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener6 extends PresetTagClickListener0 {
	PresetTagClickListener6(ChooseTagActivity activity) {
		super(activity, 6);
	}
}
