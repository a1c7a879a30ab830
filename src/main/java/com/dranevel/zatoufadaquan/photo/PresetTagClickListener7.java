package com.dranevel.zatoufadaquan.photo;

class PresetTagClickListener7 extends PresetTagClickListener0 {
	PresetTagClickListener7(ChooseTagActivity activity) {
		super(activity, 7);
	}
}
