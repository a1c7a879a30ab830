/*
 * Checks the five-page first-run guide: the indicator dot for the current page uses the focused
 * drawable and the others the plain one, the layout on the last page opens the main screen marked
 * as a first run, and the back key opens the main screen as well.
 */
package com.dranevel.zatoufadaquan.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dranevel.zatoufadaquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstGuideActivityTest {

	private static int dotRes(ViewGroup dots, int i) {
		// Returns the resource id the dot's background drawable was created from, which tells the
		// focused dot from the plain ones.
		return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void dotsFollowThePageAndTheFifthPageEnters() {
		FirstGuideActivity guide = Robolectric.setupActivity(FirstGuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.viewGroup);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(R.drawable.page_indicator_focused, dotRes(dots, 0));

		// Moving to page 3 must move focus to dot 3 and turn dot 0 back to plain.
		pager.setCurrentItem(3);
		assertEquals(R.drawable.page_indicator_focused, dotRes(dots, 3));
		assertEquals(R.drawable.page_indicator, dotRes(dots, 0));

		pager.setCurrentItem(4);
		pager.findViewById(R.id.item05_linearlayout).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
		// isfirst must be 1; the default 0 would mean the extra was never put.
		assertEquals(1, next.getIntExtra("isfirst", 0));
	}

	@Test
	public void backKeyOpensTheMainScreen() {
		FirstGuideActivity guide = Robolectric.setupActivity(FirstGuideActivity.class);
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(TabHostActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
