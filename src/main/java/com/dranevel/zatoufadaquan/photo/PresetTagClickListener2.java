package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener2 extends PresetTagClickListener0 {
	PresetTagClickListener2(ChooseTagActivity activity) {
		super(activity, 2);
	}
}
