/*
 * Builds one typed request object per server call, fills it with string key-value parameters, and
 * passes it to the add method inherited from JsonClient; no method here returns a value or calls
 * the supplied callback itself. Every request carries a "Cid" parameter, and some calls share a
 * Cid and differ only in other keys, such as the course lists that all send "005" with different
 * Classify values. Account-bound calls pass the caller's Session and Uid, list calls pass a
 * caller-chosen Start, and picture calls read a shared "width" value from AppContext at the moment
 * they run.
 */
package com.dranevel.zatoufadaquan.connect;

import com.dranevel.zatoufadaquan.data.HomePictureDetailsCommentRequest;
import com.dranevel.zatoufadaquan.data.HomePictureDetailsLikeRequest;
import com.dranevel.zatoufadaquan.data.SendTextAndImgRequest;
import com.dranevel.zatoufadaquan.main.AppContext;

import java.util.ArrayList;

/**
 * Apart from a tag string it declares no fields, and each method builds a fresh request, so no
 * parameters carry over from one call to the next.
 */
public class YimeiJsonClient extends JsonClient{
	private String TAG = "YimeiJsonClient";



	/**
	 * The url goes straight to the JsonClient constructor; this class keeps no copy of it.
	 */
	public  YimeiJsonClient(String url) {
		super(url);

	}
	// 版本升级的方法
	public  void sendupgrade(String Version ,IJosnResponse ijosnresponse) {
		// The callback is handed to the request object and never invoked here, so any result
		// reaches the caller only through the request type's own handling.
		final UpdateRequest request = new UpdateRequest(ijosnresponse);

		// Cid "001" and Os "ANDROID" are fixed; only Version changes between calls.
		request.addParameter("Cid", "001");
		request.addParameter("Os", "ANDROID");
		request.addParameter("Version", Version);
		add(request);
	}
	// 注册方法
	public  void send_register(String username,String password ,IJosnResponse ijosnresponse) {
		// Unlike send_phone_register this sends Cid "002" with only Name, Password, Os and IMEI,
		// and no coordinates or Code.
		final EmailRegisterRequest request = new EmailRegisterRequest(ijosnresponse);
		request.addParameter("Os","ANDROID");
		request.addParameter("Cid", "002");
		request.addParameter("Name", username);
		request.addParameter("Password", password);
		// The IMEI value is looked up in the shared AppContext each time this runs, so it has to
		// be stored there beforehand for a value to be sent; send_phone_register and sendlogin
		// repeat the same lookup.
		request.addParameter("IMEI",AppContext.getInstance().get("imei") );
		add(request);
	}
	// 获取手机验证码的方法
	public void send_code(String Mobile, IJosnResponse ijosnresponse) {
		//Cid=024&Mobile=123
		final PhoneCodeRequest request = new PhoneCodeRequest(ijosnresponse);
		// Only Cid and Mobile are sent, with no Os or IMEI; send_forgetword_code sends the same
		// two keys, differing in its Cid "026" and its request type.
		request.addParameter("Cid", "024");
		request.addParameter("Mobile", Mobile);
		add(request);
	}
	// 重置密码的方法
	public void send_newword(String phonenumber,String password, String code,IJosnResponse jsonresponse) {
		// Mobile, the new Password and Code travel together under Cid "027"; no Session or Uid is
		// included.
		final NewWordRequest request = new NewWordRequest(jsonresponse);
		request.addParameter("Cid", "027");
		request.addParameter("Mobile", phonenumber);
		request.addParameter("Password",password);
		request.addParameter("Code",code);
		add(request);
	}
	// 手机注册的方法
	public  void send_phone_register(String username,String password ,String Longitude,String Latitude ,String Code, IJosnResponse ijosnresponse) {
		// Longitude and Latitude arrive as strings and are forwarded as given, so the caller
		// decides their format.
		final PhoneRegisterRequest request = new PhoneRegisterRequest(ijosnresponse);
		request.addParameter("Cid", "025");
		request.addParameter("Name", username);
		request.addParameter("Password", password);
		request.addParameter("Longitude", Longitude);
		request.addParameter("Latitude", Latitude);
		request.addParameter("Code", Code);
		request.addParameter("Os","ANDROID");
		request.addParameter("IMEI",AppContext.getInstance().get("imei") );
		add(request);
	}
	// 忘记密码获取验证码的方法
	public void send_forgetword_code(String Mobile, IJosnResponse ijosnresponse) {
		//Cid=026&Mobile=123
		final ForgetWordRequest request = new ForgetWordRequest(ijosnresponse);
		request.addParameter("Cid", "026");
		request.addParameter("Mobile", Mobile);
		add(request);
	}
	// 登录方法
	public void sendlogin (String username, String password,String version,IJosnResponse ijosnresponse) {
		//Cid=003&IMEI=&Name=&Password=&Version
		final UserLoginRequest request = new UserLoginRequest(ijosnresponse);
		// Name, Version, Password and the stored IMEI go under Cid "003"; no Session or Uid is
		// sent.
		request.addParameter("Cid", "003");
		request.addParameter("Name", username);
		request.addParameter("Version", version);
		request.addParameter("Password", password);
		request.addParameter("IMEI",AppContext.getInstance().get("imei") );
		add(request);
	}
	// 修改个人头像的方法
	public void send_edituserheadpicture(String Session,String Uid,String Nickname, String Name,String Gender,String Mobile,String Mail,String Address,String Role,String picturestring,String Des,IJosnResponse jsonresponse) {
		// The whole profile is sent, not just the picture: all eleven fields from Session to Des
		// are added on each call, so callers must supply values for every one of them.
		final EditUserPictureRequest request = new EditUserPictureRequest(jsonresponse);
		request.addParameter("Cid", "004");
		request.addParameter("Session", Session);
		request.addParameter("Uid", Uid);
		request.addParameter("Nickname", Nickname);
		request.addParameter("Name", Name);
		request.addParameter("Gender", Gender);
		request.addParameter("Mobile", Mobile);
		request.addParameter("Mail", Mail);
		request.addParameter("Address", Address);
		request.addParameter("Role", Role);
		// The picturestring argument is sent under the key "Headimg"; its encoding is left to the
		// caller.
		request.addParameter("Headimg", picturestring);
		request.addParameter("Des", Des);
		add(request);
	}
	// 获取美发课程列表的方法
	public  void send_meifa_course(String type,String start,IJosnResponse ijosnresponse) {
		// The "005" course lists here and in send_meijia_course, send_huazhuang_course,
		// send_hufu_course and send_search_course differ only in Classify (SALON, MANICURE,
		// MAKEUP, SKIN or the caller's value), in Type, in search's extra Name and in the request
		// type built.
		final CourseMieFaListJsonRequest request = new CourseMieFaListJsonRequest(ijosnresponse);
		request.addParameter("Cid", "005");
		request.addParameter("Type",type);
		request.addParameter("Classify","SALON");
		request.addParameter("Start",start);
		// Every call in this class that sends Count fixes it at "20", so callers page through a
		// list only by changing Start.
		request.addParameter("Count", "20");
		add(request);
	}
	// 获取首页列表的方法
	public  void send_homelist(String start,IJosnResponse ijosnresponse) {
		// Cid "035" with only Start and Count; no Session, Uid or Width is sent.
		final HomeListViewRequest request = new HomeListViewRequest(ijosnresponse);
		request.addParameter("Cid", "035");
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 获取美发栏的美法好物广告位
	public void send_meifagood_ad(IJosnResponse ijosnresponse) {
		// Reuses Cid "005" with Type "ALL" and Ad "1", and sends neither Classify nor Count.
		final MeiFaAdJsonRequest request = new MeiFaAdJsonRequest(ijosnresponse);
		request.addParameter("Cid", "005");
		request.addParameter("Type","ALL");
		request.addParameter("Start","0");
		// Start is fixed at "0", so this call cannot page.
		request.addParameter("Ad","1");
		add(request);
	}
	//获取最新图片列表的方法
	public  void send_imglistnews(String start,IJosnResponse ijosnresponse) {
		// The newest and selected picture lists share Cid "015"; send_imglistselected adds Hot "1"
		// and is otherwise the same.
		final ShowPictureListNewsRequest request = new ShowPictureListNewsRequest(
				ijosnresponse);
		request.addParameter("Cid", "015");
		// "width" is read from AppContext on every call, so whatever value is stored there at that
		// moment is sent.
		request.addParameter("Width", AppContext.getInstance().get("width"));
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	//获取精品图片列表的方法
	public  void send_imglistselected(String start,IJosnResponse ijosnresponse) {
		final ShowPictureListSelectedRequest request = new ShowPictureListSelectedRequest(
				ijosnresponse);
		request.addParameter("Cid", "015");
		// Hot "1" is the only parameter that separates this request from send_imglistnews.
		request.addParameter("Hot", "1");
		request.addParameter("Width", AppContext.getInstance().get("width"));
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	//意见反馈的方法
	public void sedn_suggestion(String Session,String Feedback,String Version,String Uid,IJosnResponse ijosnresponse) {
		// Sends Feedback with Session, Uid and Version under Cid "029"; the method name is spelled
		// sedn_suggestion and callers must use that spelling.
		final SuggestionRequest request =new SuggestionRequest(ijosnresponse);
		request.addParameter("Cid", "029");
		request.addParameter("Session", Session);
		request.addParameter("Uid", Uid);
		request.addParameter("Feedback", Feedback);
		request.addParameter("Version", Version);
		add(request);
	}
	// 获取秀图片列表的方法
	public void send_show(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		// Builds the same ShowPictureListNewsRequest type as send_imglistnews, but with Cid "028"
		// and the caller's Session and Uid added.
		final ShowPictureListNewsRequest request = new ShowPictureListNewsRequest(
				ijosnresponse);
		request.addParameter("Cid", "028");
		request.addParameter("Session", Session);
		request.addParameter("Uid", Uid);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		request.addParameter("Width", AppContext.getInstance().get("width"));
		add(request);
	}
	// 他人秀的方法
	public void send_tashow(String Session, String Uid,String ViewUid,String start,IJosnResponse ijosnresponse) {
		final TaShowRequest request = new TaShowRequest(
				ijosnresponse);
		// ViewUid is sent alongside the caller's own Uid and Session, so two user ids travel in
		// one request.
		request.addParameter("Cid", "033");
		request.addParameter("ViewUid", ViewUid);
		request.addParameter("Session", Session);
		request.addParameter("Uid", Uid);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		request.addParameter("Width", AppContext.getInstance().get("width"));
		add(request);
	}
	// 我的评论内页的方法
	public void send_comment_course(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		// The personal lists under Cids "022", "034", "012", "031", "032", "023" and "021" all
		// send Uid, Session, Start and Count; only send_collcet_show adds Width.
		final MyCommentCourseRequest request = new MyCommentCourseRequest(
				ijosnresponse);
		request.addParameter("Cid", "022");
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 我的回复界面的方法
	public void send_replylist(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		final MyReplyRequest request = new MyReplyRequest(
				ijosnresponse);
		request.addParameter("Cid", "034");
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 美法收藏界面的方法
	public void send_collcet_course(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		// The method name is spelled send_collcet_course, and send_collcet_show uses the same
		// spelling.
		final MyCollectCourseRequest request = new MyCollectCourseRequest(
				ijosnresponse);
		request.addParameter("Cid", "012");
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 我的关注的方法
	public void send_myfollow(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		final MyFollwRequest request = new MyFollwRequest(
				ijosnresponse);
		request.addParameter("Cid", "031");
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 我的粉丝的方法
	public void send_myfans(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		final MyFansRequest request = new MyFansRequest(
				ijosnresponse);
		request.addParameter("Cid", "032");
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 我的秀评论的方法
	public void send_comment_show(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		final MyCommentShowRequest request = new MyCommentShowRequest(
				ijosnresponse);
		request.addParameter("Cid", "023");
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 美发秀收藏的方法
	public void send_collcet_show(String Session, String Uid, String start,IJosnResponse ijosnresponse) {
		final MyCollectShowRequest request = new MyCollectShowRequest(
				ijosnresponse);
		request.addParameter("Cid", "021");
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("Start",start);
		// Width is the one extra key that sets this list apart from the other personal lists.
		request.addParameter("Width", AppContext.getInstance().get("width"));
		request.addParameter("Count", "20");
		add(request);
	}
	// 获取美甲课程列表的方法
	public  void send_meijia_course(String type,String start,IJosnResponse ijosnresponse) {
		final CourseMieJiaListJsonRequest request = new CourseMieJiaListJsonRequest(ijosnresponse);
		request.addParameter("Cid", "005");
		request.addParameter("Type",type);
		request.addParameter("Classify","MANICURE");
		request.addParameter("Start", start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 获取化妆课程列表的方法
	public  void send_huazhuang_course(String type,String start,IJosnResponse ijosnresponse) {
		final CourseHuaZhuangListJsonRequest request = new CourseHuaZhuangListJsonRequest(ijosnresponse);
		request.addParameter("Cid", "005");
		request.addParameter("Type",type);
		request.addParameter("Classify","MAKEUP");
		request.addParameter("Start", start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 获取护肤课程列表的方法
	public  void send_hufu_course(String type,String start,IJosnResponse ijosnresponse) {
		final CourseHuFuListJsonRequest request = new CourseHuFuListJsonRequest(ijosnresponse);
		request.addParameter("Cid", "005");
		request.addParameter("Type",type);
		request.addParameter("Classify","SKIN");
		request.addParameter("Start",start);
		request.addParameter("Count","20");
		add(request);
	}
	// 按名称搜索某一类课程的方法
	public void send_search_course(String classify, String name, String start, IJosnResponse ijosnresponse) {
		// Builds a CourseMieFaListJsonRequest whatever classify is passed, with Type fixed at
		// "ALL" and the search text under Name.
		final CourseMieFaListJsonRequest request = new CourseMieFaListJsonRequest(ijosnresponse);
		request.addParameter("Cid", "005");
		request.addParameter("Type", "ALL");
		request.addParameter("Classify", classify);
		request.addParameter("Name", name);
		request.addParameter("Start", start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 获取美发课程详情上边的方法
	public void send_course_header(String Session, String Uid, String Courseid,IJosnResponse ijosnresponse) {
		// Cid=006&Courseid=8888984152&session
		final CourseDetailsHeaderRequest request = new CourseDetailsHeaderRequest(
				ijosnresponse);
		// Course detail takes two calls: the header under "006" sends Session and Uid, while the
		// comment list under "007" sends only Courseid and paging keys.
		request.addParameter("Cid", "006");
		request.addParameter("Courseid", Courseid);
		request.addParameter("Session", Session);
		request.addParameter("Uid", Uid);
		add(request);
	}
	// 获取美发课程详情的下的的方法
	public void send_course_list(String Courseid, String start,IJosnResponse ijosnresponse) {
		final CourseDetailsCommentListRequest request = new CourseDetailsCommentListRequest(
				ijosnresponse);
		request.addParameter("Cid", "007");
		request.addParameter("Courseid", Courseid);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 获取美发秀详情上边的方法
	public void send_picture_header(String Session, String Uid, String Showid,IJosnResponse ijosnresponse) {
		// Mirrors send_course_header under Cid "014" but with Showid instead of Courseid, and it
		// also sends Width from AppContext.
		final ShowPictureDetailsHeaderRequest request = new ShowPictureDetailsHeaderRequest(ijosnresponse);
		request.addParameter("Cid", "014");
		request.addParameter("Width",AppContext.getInstance().get("width"));
		request.addParameter("Showid",Showid);
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		add(request);
	}
	// 获取美法秀详情下面列表的方法
	public void send_picture_list(String Showid, String start,IJosnResponse ijosnresponse) {
		final ShowPictureDetailsCommentListRequest request = new ShowPictureDetailsCommentListRequest(ijosnresponse);
		// Show comments under "016" send only Showid and paging keys, with no Session or Uid.
		request.addParameter("Cid", "016");
		request.addParameter("Showid", Showid);
		request.addParameter("Start",start);
		request.addParameter("Count", "20");
		add(request);
	}
	// 美法课程详情的自己评论自己的方法
	public void send_comment(String Session, String Uid, String Courseid,String Content,IJosnResponse ijosnresponse) {
		// Cid=008&Courseid=8888984152&Content=之所以还没有啊阿里&Uid=45&Session=41563
		final CourseDetailsCommentRequest request = new CourseDetailsCommentRequest(
				ijosnresponse);
		// A top-level course comment under "008" has no ToUid or Commentid; send_commenttocomment
		// under "009" adds both.
		request.addParameter("Cid", "008");
		request.addParameter("Courseid", Courseid);
		request.addParameter("Content", Content);
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		add(request);
	}
	// 美法课程内容评论别人的评论的方法
	public void send_commenttocomment(String Session, String Uid, String Courseid,
			String Content, String ToUid, String Commentid, IJosnResponse ijosnresponse) {
		// Cid=009&Courseid=8888984152&Content=aaaaaaaaaaaaaaaaaaaaaaaaaaaaa&Uid=45&Session=41563&ToUid=1&Commentid=11
		final CourseDetailsCommenttoCommentRequest request = new CourseDetailsCommenttoCommentRequest(
				ijosnresponse);
		// The keys are the same as in send_comment plus ToUid and Commentid.
		request.addParameter("Cid", "009");
		request.addParameter("Courseid", Courseid);
		request.addParameter("Content", Content);
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		request.addParameter("ToUid", ToUid);
		request.addParameter("Commentid", Commentid);
		add(request);
	}
	// 美法秀内容评论别人的评论的方法
		public void send_picture_commenttocomment(String Session, String Uid, String Showid,
				String Content, String ToUid, String Commentid, IJosnResponse ijosnresponse) {
			final CourseDetailsCommenttoCommentRequest request = new CourseDetailsCommenttoCommentRequest(
					ijosnresponse);
			// Reuses the CourseDetailsCommenttoCommentRequest type for show replies, with Cid
			// "018" and Showid in place of Courseid.
			request.addParameter("Cid", "018");
			request.addParameter("Showid", Showid);
			request.addParameter("Content", Content);
			request.addParameter("Uid", Uid);
			request.addParameter("Session", Session);
			request.addParameter("ToUid", ToUid);
			request.addParameter("Commentid", Commentid);
			add(request);
		}
	// 美法课程详情点赞的方法
	public void send_like(String Session, String Uid, String Courseid,IJosnResponse ijosnresponse) {
		final CourseDetailsLikeRequest request = new CourseDetailsLikeRequest(
				ijosnresponse);
		// Course like under "010" and course fav under "011" send the same keys, Courseid, Session
		// and Uid; only Cid and request type differ.
		request.addParameter("Cid", "010");
		request.addParameter("Courseid", Courseid);
		request.addParameter("Session", Session);
		request.addParameter("Uid", Uid);
		add(request);
	}
	// 美法秀详情点赞的方法
	public void send_picture_like(String Session, String Uid, String Showid,IJosnResponse ijosnresponse) {
		final HomePictureDetailsLikeRequest request = new HomePictureDetailsLikeRequest(
				ijosnresponse);
		// Show like under "019" and show fav under "020" likewise both send Showid, Session and
		// Uid.
		request.addParameter("Cid", "019");
		request.addParameter("Showid", Showid);
		request.addParameter("Session", Session);
		request.addParameter("Uid", Uid);
		add(request);
	}
	// 美法秀详情页面评论自己的评论
	public void send_picture_comment(String Session, String Uid, String Showid,
			String Content, IJosnResponse ijosnresponse) {
		// Cid=017&Showid=77&Content=bbbbbbbbbbb&Uid=45&Session=41563
		final HomePictureDetailsCommentRequest request = new HomePictureDetailsCommentRequest(
				ijosnresponse);
		// A top-level show comment under "017"; replies to a comment go through
		// send_picture_commenttocomment under "018".
		request.addParameter("Cid", "017");
		request.addParameter("Showid", Showid);
		request.addParameter("Content", Content);
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		add(request);
	}
	// 美法秀详情收藏的方法
	public void send_picture_fav(String Session, String Uid, String Showid,IJosnResponse ijosnresponse) {
		final ShowPictureDetailsFavRequest request = new ShowPictureDetailsFavRequest(
				ijosnresponse);
		request.addParameter("Cid", "020");
		request.addParameter("Showid", Showid);
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		add(request);
	}
	// 关注或取消关注的方法
	public void send_Followed( String Session,String Uid,String ToUid,String Act ,IJosnResponse ijosnresponse) {
		final SendFollowRequest request = new SendFollowRequest(
				ijosnresponse);
		// One call covers both following and unfollowing; the Act string is sent as given, and
		// this method does not check it.
		request.addParameter("Cid", "030");
		request.addParameter("ToUid", ToUid);
		request.addParameter("Uid", Uid);
		request.addParameter("Act", Act);
		request.addParameter("Session", Session);
		add(request);
	}
		// 美法课程收藏的方法
		public void send_fav(String Session, String Uid, String Courseid,IJosnResponse ijosnresponse) {
			final CourseDetailsFavRequest request = new CourseDetailsFavRequest(
					ijosnresponse);
			request.addParameter("Cid", "011");
			request.addParameter("Courseid", Courseid);
			request.addParameter("Uid", Uid);
			request.addParameter("Session", Session);
			add(request);
		}
	//发布美法秀界面点击发布的时候
	public void send_imgandpicture(String Session,String Uid, String Content,String Showname,
			ArrayList<String> tabarray,ArrayList<String> Detail,IJosnResponse ijosnresponse) {
		final SendTextAndImgRequest request = new SendTextAndImgRequest(
				ijosnresponse);
		// Content, Showname, Uid and Session go as plain parameters under Cid "013", and the two
		// lists go through the array helpers below.
		request.addParameter("Cid", "013");
		request.addParameter("Content", Content);
		request.addParameter("Showname", Showname);
		// Label is left out entirely when tabarray is empty; a null tabarray throws
		// NullPointerException here, before add is reached.
		if (tabarray.size()>0) {
			request.addParameterarray("Label", tabarray);
		}
		request.addParameter("Uid", Uid);
		request.addParameter("Session", Session);
		// Detail is always added, even when the list is empty, and it goes through
		// addParameterarraytwo rather than the helper used for Label.
		request.addParameterarraytwo("Detail", Detail);
		// add runs only after every parameter is set, so an exception in the earlier steps leaves
		// nothing queued.
		add(request);
	}
}
