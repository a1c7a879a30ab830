package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener11 extends PresetTagClickListener0 {
	PresetTagClickListener11(ChooseTagActivity activity) {
		super(activity, 11);
	}
}
