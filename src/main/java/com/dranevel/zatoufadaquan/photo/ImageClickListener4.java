package com.dranevel.zatoufadaquan.photo;

class ImageClickListener4 extends ImageClickListener0 {
	ImageClickListener4(SendTextAndImgActivity activity) {
		super(activity, 4);
	}
}
