package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener14 extends PresetTagClickListener0 {
	PresetTagClickListener14(ChooseTagActivity activity) {
		super(activity, 14);
	}
}
