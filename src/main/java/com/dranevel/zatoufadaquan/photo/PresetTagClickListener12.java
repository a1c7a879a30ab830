package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener12 extends PresetTagClickListener0 {
	PresetTagClickListener12(ChooseTagActivity activity) {
		super(activity, 12);
	}
}
