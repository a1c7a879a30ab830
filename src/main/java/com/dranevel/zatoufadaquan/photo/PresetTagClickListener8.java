package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener8 extends PresetTagClickListener0 {
	PresetTagClickListener8(ChooseTagActivity activity) {
		super(activity, 8);
	}
}
