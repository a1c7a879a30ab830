package com.dranevel.zatoufadaquan.photo;

class ImageClickListener3 extends ImageClickListener0 {
	ImageClickListener3(SendTextAndImgActivity activity) {
		super(activity, 3);
	}
}
