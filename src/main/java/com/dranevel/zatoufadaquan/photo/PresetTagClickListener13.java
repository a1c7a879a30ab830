package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener13 extends PresetTagClickListener0 {
	PresetTagClickListener13(ChooseTagActivity activity) {
		super(activity, 13);
	}
}
