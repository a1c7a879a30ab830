package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener9 extends PresetTagClickListener0 {
	PresetTagClickListener9(ChooseTagActivity activity) {
		super(activity, 9);
	}
}
