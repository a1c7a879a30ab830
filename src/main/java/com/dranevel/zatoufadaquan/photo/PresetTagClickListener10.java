package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener10 extends PresetTagClickListener0 {
	PresetTagClickListener10(ChooseTagActivity activity) {
		super(activity, 10);
	}
}
