package com.dranevel.zatoufadaquan.photo;

class ImageClickListener2 extends ImageClickListener0 {
	ImageClickListener2(SendTextAndImgActivity activity) {
		super(activity, 2);
	}
}
