package com.dranevel.zatoufadaquan.photo;

class ImageClickListener1 extends ImageClickListener0 {
	ImageClickListener1(SendTextAndImgActivity activity) {
		super(activity, 1);
	}
}
