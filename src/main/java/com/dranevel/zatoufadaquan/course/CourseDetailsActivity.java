/*
 * Shows one course: a header with the course name, picture-and-text paragraphs, like and favourite
 * toggles and the head images of people who liked it, above a paged list of comments with nested
 * replies and a field for posting a comment or a reply. The activity observes the shared
 * CourseDetailsModel singleton, and each model request reports back through update with a
 * JsonModel.JsonState that selects which fresh* method redraws. Each fresh* method posts its work
 * to the UI handler, asks the model to merge its latest response, then refreshes views. Order
 * matters: onCreate requests only the header, and the first comment page is fetched from freshhead
 * once the header has arrived. The reply target (ToUid, Commentid, position) is shared by the row
 * listeners, the send button and cleanreply.
 */
package com.dranevel.zatoufadaquan.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.circleimageview.CircleImageView;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.data.CourseDetailsCommentListData;
import com.dranevel.zatoufadaquan.data.CourseDetailsPraisePeopleData;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.me.TaActivity;
import com.dranevel.zatoufadaquan.util.ImageManager;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import meisirilius.AppConnect;

public class CourseDetailsActivity extends HeadActivity implements
		XListView.IXListViewListener, Observer {
	private CourseDetailsModel coursedetailsmodel;
	private String ShowImageHttp = "";
	private String Courseid = "";
	private String Content = "";
	private String Date = "";
	private CourseDetailsCommentAdapter coursedetailscommentadapter;

	private TextView tit_textview;

	private XListView CoursedetailsCommentListview;
	private RelativeLayout listHead;
	private LinearLayout like_linerlayout;
	private LinearLayout content;
	private EditText text_editor;
	private LinearLayout linearlayout_like;
	private LinearLayout linearlayout_collect;
	// The reply target: set by choosing a comment or a reply, emptied after sending.
	private String ToUid = "";
	private String Commentid = "";
	/**
	 * True when the last comment-list request was a pull-to-refresh rather than a load-more;
	 * freshcommentlist passes it to the model and scrolls to the top only when it is true.
	 */
	private boolean resh = true;
	/**
	 * Row index of the comment last picked as the reply target; freshreplytoreplylist hands it to
	 * the model.
	 */
	private int position = 0;
	private int index = 0;
	private Date mytoday;
	private Date myBirthday;

	/**
	 * Milliseconds from the fixed date set in onCreate to today; negative only when today is
	 * earlier, the one case in which freshhead schedules the pop-up ad.
	 */
	static long doit = 0;

	private ProgressBar progressbar;
	private TextView like_empty_textview;

	/**
	 * Delay in seconds before the pop-up ad, re-rolled to 1 or 2 on every onResume.
	 */
	int Num = 1;

	/**
	 * Its handleMessage does nothing; it is only used to postDelayed the ad runnable.
	 */
	private Handler _handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursedetailsactivity);
		coursedetailsmodel = CourseDetailsModel.getInstance();
		coursedetailsmodel.addObserver(this);
		Intent intent = getIntent();
		// The course id arrives as an int extra and is kept as a string; a missing extra yields
		// "0".
		Courseid = String.valueOf(intent.getIntExtra("Courseid", 0));
		Date = intent.getStringExtra("Date");
		ShowImageHttp = intent.getStringExtra("ShowImageHttp");
		initlayout();
		// Today's date in GMT+8 is rebuilt as "yyyy/MM/dd" so the Date holds midnight; Time months
		// are 0-based, hence the +1, and single digits are zero-padded, so month 3 day 5 become
		// "03" and "05".
		Time t = new Time("GMT+8");
		t.setToNow();
		String year_send = String.valueOf(t.year);
		String month_send = String.valueOf(t.month + 1);
		if (month_send.length() == 1) {
			month_send = "0" + month_send;
		}
		String day_send = String.valueOf(t.monthDay);
		if (day_send.length() == 1) {
			day_send = "0" + day_send;
		}
		mytoday = new Date(year_send + "/" + month_send + "/" + day_send);
		myBirthday = new Date("2016/01/16");
		// Both values are midnights, so the difference is a whole number of days in milliseconds:
		// zero on the fixed day itself, negative before it.
		doit = mytoday.getTime() - myBirthday.getTime();
		// Must come after initlayout, because send_course_header shows the progress bar found
		// there.
		send_course_header(Courseid);
	}

	private void initTobBar() {
		Init(getString(R.string.TKN_course_title), true);
		// The course name is shown in the list header's tit_textview instead of the top bar title.
		this.title_textview.setVisibility(View.GONE);
		this.button_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CourseDetailsActivity.this.finish();
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void initlayout() {
		initTobBar();
		CoursedetailsCommentListview = (XListView) findViewById(R.id.CoursedetailsListview);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		// The header is inflated without a parent and later added as the list's header view; it
		// stays hidden until freshhead has data.
		listHead = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.coursedetailshead, null);
		content = (LinearLayout) listHead.findViewById(R.id.content_layout);
		// Emptied so that the views drawmanypicture adds are the container's only children.
		content.removeAllViews();
		like_linerlayout = (LinearLayout) listHead
				.findViewById(R.id.like_linerlayout);
		tit_textview = (TextView) listHead.findViewById(R.id.tit_textview);
		like_empty_textview = (TextView) listHead
				.findViewById(R.id.like_empty_textview);
		text_editor = (EditText) findViewById(R.id.text_editor);
		findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty Commentid means no reply target is set, so the text is posted as a
				// top-level comment; otherwise it replies under Commentid addressed to ToUid. The
				// field is not cleared here; cleanreply does that after a successful response.
				if (Commentid.equals(""))
					coursedetailsmodel.send_comment(Courseid, text_editor.getText().toString());
				else
					coursedetailsmodel.send_commenttocomment(Courseid, text_editor.getText().toString(), ToUid, Commentid);
			}
		});
		linearlayout_like = (LinearLayout) findViewById(R.id.linearlayout_like);
		linearlayout_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				coursedetailsmodel.send_like(Courseid);
			}
		});
		linearlayout_collect = (LinearLayout) findViewById(R.id.linearlayout_collect);
		linearlayout_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				coursedetailsmodel.send_fav(Courseid);
			}
		});
		listHead.setVisibility(View.GONE);
		CoursedetailsCommentListview.addHeaderView(listHead);
		// The adapter holds the model's own comment list, so after the model merges a response
		// only notifyDataSetChanged is needed.
		coursedetailscommentadapter = new CourseDetailsCommentAdapter(
				CoursedetailsCommentListview, this, coursedetailsmodel
						.getCourseDetailsCommentListData());
		coursedetailscommentadapter.setListener(textListener, iconListener, image_replyListener);
		CoursedetailsCommentListview.setAdapter(coursedetailscommentadapter);
		CoursedetailsCommentListview.setXListViewListener(this);
		// Load-more stays off until the first comment page arrives; freshcommentlist switches it
		// on.
		CoursedetailsCommentListview.setPullLoadEnable(false);
	}

	private void send_course_header(String Courseid) {
		progressbar.setVisibility(View.VISIBLE);
		coursedetailsmodel.send_course_header(Courseid);
	}

	@Override
	public void onResume() {
		// Re-registers on every resume because onPause removes the observer; java.util.Observable
		// ignores an observer that is already registered.
		coursedetailsmodel.addObserver(this);
		Random r = new Random();
		Num = r.nextInt(2) + 1;
		super.onResume();
	}

	@Override
	public void onPause() {
		coursedetailsmodel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		coursedetailsmodel.deleteObserver(this);
	}

	@Override
	public void onDestroy() {
		// Clears the singleton's state before dropping the reference, since the model outlives
		// this activity.
		coursedetailsmodel.clean();
		coursedetailsmodel.deleteObserver(this);
		coursedetailsmodel = null;
		super.onDestroy();
	}

	private void freshhead() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// The model merges the header response first, so every getter below reads the new
				// header data.
				coursedetailsmodel.addheadlist();
				listHead.setVisibility(View.VISIBLE);
				tit_textview.setText(coursedetailsmodel
						.getCourseDetailsHeaderData().getCoursename());
				drawmanypicture();
				linearlayout_like.setSelected(coursedetailsmodel.getCourseDetailsHeaderData().getPraise());
				linearlayout_collect.setSelected(coursedetailsmodel.getCourseDetailsHeaderData().getFav());
				// One head image per person who liked the course.
				like_empty_textview.setVisibility(coursedetailsmodel.getPraisepeoplelist().isEmpty() ? View.VISIBLE : View.GONE);
				for (CourseDetailsPraisePeopleData people : coursedetailsmodel.getPraisepeoplelist()) {
					CircleImageView head = new CircleImageView(CourseDetailsActivity.this);
					like_linerlayout.addView(head, dip2px(CourseDetailsActivity.this, 30), dip2px(CourseDetailsActivity.this, 30));
					ImageManager.getInstance().download(people.getHeadimg(), head, null, R.drawable.me_head);
				}
				// 头部出来后再取评论列表的第一页
				onRefresh();
				// The ad is scheduled only when doit is negative, after Num seconds (1000 or 2000
				// ms).
				if (doit < 0) {

					_handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							AppConnect.getInstance(CourseDetailsActivity.this)
									.showPopAd(CourseDetailsActivity.this);
						}
					}, Num * 1000);
				}
			}
		});
	}

	private void freshcommentlist() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// Both pull animations are stopped whichever gesture triggered the request, and
				// load-more is enabled now that a page exists.
				CoursedetailsCommentListview.setPullLoadEnable(true);
				CoursedetailsCommentListview.stopRefresh();
				CoursedetailsCommentListview.stopLoadMore();
				// resh tells the model whether this response is a first page or a further page.
				coursedetailsmodel.addcommentlist(resh);
				// An empty list shows the no-more footer; otherwise the model's getMore flag
				// decides between the more and no-more footers.
				if (coursedetailsmodel.getCourseDetailsCommentListData().size() == 0) {
					coursedetailscommentadapter.notifyDataSetChanged();
					CoursedetailsCommentListview.setVisibility(View.VISIBLE);
					CoursedetailsCommentListview.setNomore();
				} else {
					coursedetailscommentadapter.notifyDataSetChanged();
					CoursedetailsCommentListview.setVisibility(View.VISIBLE);
					if (coursedetailsmodel.getMore())
						CoursedetailsCommentListview.setMore();
					else
						CoursedetailsCommentListview.setNomore();
					if (resh)
						CoursedetailsCommentListview.setSelection(0);
				}
			}
		});
	}

	private void freshreplylist() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// The model merges the reply response; the list is redrawn only if it has rows.
				coursedetailsmodel.addheadreplylist();
				if (coursedetailsmodel.getCourseDetailsCommentListData().size() > 0) {
					coursedetailscommentadapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void freshreplytoreplylist() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// position is the row chosen in image_replyListener or textListener before the
				// reply was sent.
				coursedetailsmodel.addheadreplytorepleylist(position);
				if (coursedetailsmodel.getCourseDetailsCommentListData().size() > 0) {
					coursedetailscommentadapter.notifyDataSetChanged();
				}
			}
		});
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 to round to the nearest pixel: 30 dp at density 1.5 gives 45.5, truncated to
		// 45.
		return (int) (dpValue * scale + 0.5f);
	}

	@SuppressWarnings("deprecation")
	private void drawmanypicture() {
		// One inflated paragraph view per picture-text entry, appended to content in list order.
		for (int i = 0; i < coursedetailsmodel.getPicturetextlist().size(); i++) {
			View coursedetailsparagraphlayoutview = LayoutInflater.from(this)
					.inflate(R.layout.coursedetailspicture_item, null);

			ImageView view_image = (ImageView) coursedetailsparagraphlayoutview
					.findViewById(R.id.view_image);
			TextView content_textview = (TextView) coursedetailsparagraphlayoutview
					.findViewById(R.id.content_textview);
			ImageView video_play_imageview = (ImageView) coursedetailsparagraphlayoutview
					.findViewById(R.id.video_play_imageview);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_image
					.getLayoutParams();
			// Image width is the screen width stored in AppContext under "width" minus a 20 dp
			// margin; height keeps the aspect ratio, so an 800x600 image at 700 px wide gets 600 /
			// 800 * 700 = 525 px.
			lp.width = Integer.parseInt(AppContext.getInstance().get("width"))
					- dip2px(CourseDetailsActivity.this, 20);
			lp.height = (int) ((coursedetailsmodel
					.getPicturetextlist().get(i).getImgHeight() * 1.0 / coursedetailsmodel
					.getPicturetextlist().get(i).getImgWidth()) * lp.width);
			view_image.setLayoutParams(lp);
			ImageManager.getInstance().download(
					coursedetailsmodel
							.getPicturetextlist().get(i).getImg(),
					view_image);
			content_textview.setText(coursedetailsmodel
					.getPicturetextlist().get(i).getText());
			// The play icon is shown on every paragraph when the course type is "VIDEO".
			if(coursedetailsmodel.getCourseDetailsHeaderData().getType().equals("VIDEO"))
				video_play_imageview.setVisibility(View.VISIBLE);
			else
				video_play_imageview.setVisibility(View.GONE);
			view_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Tapping any paragraph image opens the video screen with the first entry's
					// video URL and the header's duration, but only when that URL is non-empty.
					if(!coursedetailsmodel.getPicturetextlist().get(0).getVideo().equals("")){
						Intent intent = new Intent(CourseDetailsActivity.this, CourseDetailsVideoActivity.class);
						intent.putExtra("Url", coursedetailsmodel.getPicturetextlist().get(0).getVideo());
						intent.putExtra("Duration", coursedetailsmodel.getCourseDetailsHeaderData().getIntDuration());
						startActivity(intent);
					}
				}
			});
			if (coursedetailsparagraphlayoutview.getParent() == null) {
				content.addView(coursedetailsparagraphlayoutview);
			}
		}
	};

	@Override
	public void update(Observable arg0, Object arg1) {
		@SuppressWarnings("unchecked")
		Enum<JsonModel.JsonState> updementstate = (Enum<JsonModel.JsonState>) arg1;
		// Every response, success or error, hides both the progress dialog and the progress bar
		// first.
		cancelProgressDialog();
		progressbar.setVisibility(View.GONE);
		// Each SECCUSEE variant triggers its own redraw; each SECCUSEE_ERROR variant shows the
		// model's ErrorString; any other state shows the generic connection message.
		if (updementstate == JsonModel.JsonState.SECCUSEE)// 刷新头
		{
			freshhead();
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_ERROR) {
			this.showToastLong(JsonModel.ErrorString);
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_ERROR_TWO) {
			this.showToastLong(JsonModel.ErrorString);
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_TWO) {
			freshcommentlist();
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_ERROR_THREE) {
			this.showToastLong(JsonModel.ErrorString);
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_THREE) {
			freshreplylist();
			// After a successful reply redraw the field and reply target are cleared, so the next
			// send posts a new top-level comment.
			cleanreply();
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_ERROR_FOUR) {
			this.showToastLong(JsonModel.ErrorString);
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_FOUR) {
			linearlayout_like.setSelected(coursedetailsmodel.getPraise());
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_ERROR_FIVE) {
			this.showToastLong(JsonModel.ErrorString);
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_FIVE) {
			linearlayout_collect.setSelected(coursedetailsmodel.getFav());
		} else if (updementstate == JsonModel.JsonState.SECCUSEE_SIX) {
			freshreplytoreplylist();
			cleanreply();
		} else {
			this.showToastLong(R.string.TKN_connet_wrong);
		}
	}

	@Override
	public void onRefresh() {
		// resh is set before the request so that freshcommentlist later knows which kind of page
		// arrived.
		resh = true;
		coursedetailsmodel.send_course_list(Courseid, resh);
	}

	@Override
	public void onLoadMore() {
		resh = false;
		coursedetailsmodel.send_course_list(Courseid, resh);
	}

	/**
	 * Empties the field and clears the reply target after a sent comment or reply.
	 */
	private void cleanreply() {
		text_editor.setText("");
		ToUid = "";
		Commentid = "";
	}

	/**
	 * The head image (tag: row) opens the commenter's page.
	 */
	private final View.OnClickListener iconListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(CourseDetailsActivity.this, TaActivity.class);
			// The tag is the row index set by the adapter.
			intent.putExtra("uid", coursedetailsmodel.getCourseDetailsCommentListData()
					.get((Integer) view.getTag()).getUid());
			startActivity(intent);
		}
	};

	/**
	 * The reply icon (tag: row) makes that row's comment the reply target.
	 */
	private final View.OnClickListener image_replyListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Remembered for freshreplytoreplylist after the reply is posted.
			position = (Integer) view.getTag();
			CourseDetailsCommentListData c = coursedetailsmodel.getCourseDetailsCommentListData().get(position);
			ToUid = c.getUid();
			Commentid = String.valueOf(c.getCommentid());
		}
	};

	/**
	 * A reply line (tag: "row,reply") targets that reply's writer within its row's comment.
	 */
	private final View.OnClickListener textListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag splits as "row,reply": "3,1" picks row 3's second reply. ToUid becomes that
			// reply's writer, while Commentid stays the row's top-level comment, so the reply
			// joins that same thread.
			String[] rowandreply = ((String) view.getTag()).split(",");
			position = Integer.parseInt(rowandreply[0]);
			CourseDetailsCommentListData c = coursedetailsmodel.getCourseDetailsCommentListData().get(position);
			ToUid = c.getCourseDetailsLowerCommentListData().get(Integer.parseInt(rowandreply[1])).getUid();
			Commentid = String.valueOf(c.getCommentid());
		}
	};
}
