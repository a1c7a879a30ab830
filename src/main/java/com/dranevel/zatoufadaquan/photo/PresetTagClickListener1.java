package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener1 extends PresetTagClickListener0 {
	PresetTagClickListener1(ChooseTagActivity activity) {
		super(activity, 1);
	}
}
