package com.dranevel.zatoufadaquan.photo;

class ImageClickListener5 extends ImageClickListener0 {
	ImageClickListener5(SendTextAndImgActivity activity) {
		super(activity, 5);
	}
}
