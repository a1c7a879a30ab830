package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener15 extends PresetTagClickListener0 {
	PresetTagClickListener15(ChooseTagActivity activity) {
		super(activity, 15);
	}
}
