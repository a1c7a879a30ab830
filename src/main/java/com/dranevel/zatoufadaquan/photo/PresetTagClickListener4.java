package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener4 extends PresetTagClickListener0 {
	PresetTagClickListener4(ChooseTagActivity activity) {
		super(activity, 4);
	}
}
