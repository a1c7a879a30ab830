/*
 * Holds the state of a course details screen in a singleton that is created on demand. Each send_
 * method gives the shared JSON client a request and a callback, then queues this model, and invoke
 * asks the client to send it. A successful callback parses the reply into its own field and tells
 * listeners with a JsonState code specific to that request. The add methods later turn those
 * stored JSON objects into the lists the getters return, so each one must run only after its
 * request has reported success. clean empties the lists and drops the singleton.
 */
package com.dranevel.zatoufadaquan.course;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.CourseDetailsCommentListData;
import com.dranevel.zatoufadaquan.data.CourseDetailsHeaderData;
import com.dranevel.zatoufadaquan.data.CourseDetailsLowerCommentListData;
import com.dranevel.zatoufadaquan.data.CourseDetailsPictureTextData;
import com.dranevel.zatoufadaquan.data.CourseDetailsPraisePeopleData;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailsModel extends JsonModel
{
	/**
	 * The single shared instance; clean sets it back to null, so the next getInstance call builds
	 * a fresh model.
	 */
	private static CourseDetailsModel _instance;
 	
	private String more;
	/**
	 * Offset sent with the next comment-page request; it is reset to 0 on refresh and advanced by
	 * addcommentlist by the number of comments in each page.
	 */
	private int course_listnum=0;
	/**
	 * Total comment count taken from the "Total" key of the last comment-page reply; getMore
	 * compares it with the loaded list.
	 */
	private int course_list_total=0;
	private int course_head_total=0;
	/**
	 * Fav and Praise keep their last known values; send_fav and send_like update them from the
	 * "Fav" key of their replies.
	 */
	private boolean Fav=false;
	private boolean Praise=false;
	/**
	 * Header reply from send_course_header; cdh is built from it, and addheadlist reads it later.
	 */
	private JSONObject JSONData;
	private JSONArray commentlist_jarray;
	private JSONArray lowercommentlist_jarray;
	private JSONObject JSONCOMMENTData;
	/**
	 * Reply to send_comment, kept until addheadreplylist turns it into a list entry and clears it.
	 */
	private JSONObject JSONReplyData;
	/**
	 * Written by the send_commenttocomment, send_like and send_fav callbacks, so it holds
	 * whichever of those replies arrived last when addheadreplytorepleylist reads it.
	 */
	private JSONObject JSONReplytoRepleyData;
	private ArrayList<CourseDetailsPictureTextData> picturetextlist = new ArrayList<CourseDetailsPictureTextData>();
	private ArrayList<CourseDetailsPraisePeopleData> praisepeoplelist = new ArrayList<CourseDetailsPraisePeopleData>();
	private CourseDetailsHeaderData cdh;
	private ArrayList<CourseDetailsCommentListData> commentlist = new ArrayList<CourseDetailsCommentListData>();
	
	public static CourseDetailsModel getInstance() {
		if (_instance == null)
			_instance = new CourseDetailsModel();
		return _instance;
	}
	
	private CourseDetailsModel()
	{
		
	}
	
	public ArrayList<CourseDetailsPictureTextData> getPicturetextlist()
	{
		return picturetextlist;
	}
	
	public ArrayList<CourseDetailsPraisePeopleData> getPraisepeoplelist()
	{
		return praisepeoplelist;
	}
	
	public boolean getFav()
	{
		return Fav;
	}
	
	public boolean getPraise()
	{
		return Praise;
	}
	
	public CourseDetailsHeaderData getCourseDetailsHeaderData()
	{
		return cdh;
	}
	
	public ArrayList<CourseDetailsCommentListData> getCourseDetailsCommentListData()
	{
		return commentlist;
	}
	
	/**
	 * True while fewer comments are loaded than the server reported, e.g. Total 25 with 20 loaded
	 * gives true. Entries added by addheadreplylist also count toward the size.
	 */
	public boolean getMore()
	{
		return ((course_list_total>commentlist.size()) ? true : false);
	}
	
	/**
	 * The getters hand out these same list objects, so a caller still holding one will see it
	 * emptied here.
	 */
	public void clean()
	{
		if(picturetextlist.size()>0)
			picturetextlist.clear();
		
		if(praisepeoplelist.size()>0)
			praisepeoplelist.clear();
		
		if(commentlist.size()>0)
			commentlist.clear();	
		
		
		JSONData=null;
		_instance = null;
	}
	
	/**
	 * Rebuilds both lists from "Detail" and "PraiseList" in JSONData, so it needs a successful
	 * header request first. If JSONData is null, the NullPointerException is not caught. If
	 * "Detail" is missing, the lists stay cleared and "PraiseList" is never read.
	 */
	public void addheadlist()
	{
		if(picturetextlist!=null)
			picturetextlist.clear();		
		
		if(praisepeoplelist!=null)
			praisepeoplelist.clear();	
		
		try {
			JSONArray jarray=JSONData.getJSONArray("Detail");
			for (int j = 0; j < jarray.length(); j++) {
				JSONObject jb = jarray.optJSONObject(j);
				picturetextlist.add(new CourseDetailsPictureTextData(jb));
			}
			
			JSONArray jarraytwo=JSONData.getJSONArray("PraiseList");
			for (int i = 0; i < jarraytwo.length(); i++) {
				JSONObject jbtwo = jarraytwo.optJSONObject(i);
				praisepeoplelist.add(new CourseDetailsPraisePeopleData(jbtwo));
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * With resh true the list is cleared for a refresh; otherwise the new page is appended. Each
	 * comment's nested "LowerCommentList" is attached to it. A JSONException stops the loop,
	 * keeping the comments already added but leaving course_listnum unchanged.
	 */
	public void addcommentlist(boolean resh)
	{	
		if(resh)
		{
			 if(commentlist!=null)
				 commentlist.clear();			
		}
		
		try {
			JSONArray jarray=JSONCOMMENTData.getJSONArray("CommentList");
			for (int j = 0; j < jarray.length(); j++) {
				JSONObject jb = jarray.optJSONObject(j);
				CourseDetailsCommentListData cdcld=new CourseDetailsCommentListData(jb);
				ArrayList<CourseDetailsLowerCommentListData> lowercommentlist = new ArrayList<CourseDetailsLowerCommentListData>();
				JSONArray jarraytwo=jb.getJSONArray("LowerCommentList");
				for (int i = 0; i < jarraytwo.length(); i++) {
					JSONObject jbtwo = jarraytwo.optJSONObject(i);
					lowercommentlist.add(new CourseDetailsLowerCommentListData(jbtwo));
				}
				cdcld.setCourseDetailsLowerCommentList(lowercommentlist);
				commentlist.add(cdcld);
			}
			
			// Moves the paging offset forward, e.g. a page of 10 after 20 loaded makes the next
			// request start at 30.
			course_listnum=course_listnum+jarray.length();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts the newly posted comment at index 0 so it shows first. Clearing the field afterwards
	 * makes a repeated call do nothing until another comment is sent.
	 */
	public void addheadreplylist()
	{		
		if(JSONReplyData!=null)
		{
			CourseDetailsCommentListData cdcld=new CourseDetailsCommentListData(JSONReplyData);
			ArrayList<CourseDetailsLowerCommentListData> lowercommentlist = new ArrayList<CourseDetailsLowerCommentListData>();
			try {
				JSONArray jarraytwo=JSONReplyData.getJSONArray("LowerCommentList");
				for (int i = 0; i < jarraytwo.length(); i++) {
					JSONObject jbtwo = jarraytwo.optJSONObject(i);
					lowercommentlist.add(new CourseDetailsLowerCommentListData(jbtwo));
				}
				cdcld.setCourseDetailsLowerCommentList(lowercommentlist);
				commentlist.add(0,cdcld);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONReplyData=null;
		}
	}

	/**
	 * Replaces the comment at position with the version the server returned after a reply.
	 * position must lie between 0 and size-1, or set throws IndexOutOfBoundsException. The field
	 * is cleared afterwards, even when parsing fails.
	 */
	public void addheadreplytorepleylist(int position)
	{		
		if(JSONReplytoRepleyData!=null)
		{
			CourseDetailsCommentListData cdcld=new CourseDetailsCommentListData(JSONReplytoRepleyData);
			ArrayList<CourseDetailsLowerCommentListData> lowercommentlist = new ArrayList<CourseDetailsLowerCommentListData>();
			try {
				JSONArray jarraytwo=JSONReplytoRepleyData.getJSONArray("LowerCommentList");
				for (int i = 0; i < jarraytwo.length(); i++) {
					JSONObject jbtwo = jarraytwo.optJSONObject(i);
					lowercommentlist.add(new CourseDetailsLowerCommentListData(jbtwo));
				}
				cdcld.setCourseDetailsLowerCommentList(lowercommentlist);
				commentlist.set(position,cdcld);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONReplytoRepleyData=null;
		}
	}
	
	/**
	 * Sends the session from AppContext and the user id from UserData, together with the course
	 * id.
	 */
	public void send_course_header(String Courseid)
	{
		TabHostModel.getInstance().getYimeijsonclient().send_course_header(
				AppContext.getInstance().getString("Session"), 
				UserData.getInstance().getUid(),
				Courseid,        
				new JsonResponse() {         

                    @Override
                    public void handleSuccess(JSONObject response) 
                    {
                    	// A null result from parseJsonRpc is reported as SECCUSEE_ERROR, and cdh
                    	// keeps its earlier value.
                    	JSONData=parseJsonRpc(response);
                    	if(JSONData!=null)
                    	{
                    	cdh = new CourseDetailsHeaderData(JSONData);
                    	notifyListeners(JsonState.SECCUSEE);
                    	}
                    	else
                    		notifyListeners(JsonState.SECCUSEE_ERROR);
                     
                    }
                    
                    @Override
                    public void handleError(Enum<JsonState> e) {
                    	// ERROR is passed on unchanged; any other failure state is reported as
                    	// ERROR_NO_CONNECT. The other send_ methods use the same mapping.
                    	if(e==JsonState.ERROR)
                    		notifyListeners(JsonState.ERROR);
                    	else 
                    		notifyListeners(JsonState.ERROR_NO_CONNECT);
                    }
            }       
	);
	// Nothing goes out here; the request is sent only when invoke runs for this queued model.
	TaskQueue.getTaskQueue().add(this);
	}
	
	public void send_course_list(String Courseid,boolean resh)
	{
		if(resh)
		{
			// A refresh asks again from offset 0. Otherwise the offset left by addcommentlist is
			// sent, as a string.
			course_listnum=0;
		}
		TabHostModel.getInstance().getYimeijsonclient().send_course_list(
				Courseid, 
				String.valueOf(course_listnum),
				new JsonResponse() {         

                    @Override
                    public void handleSuccess(JSONObject response) 
                    {
                    	
                    	// Only the reply is stored here; the comments are parsed into the list by
                    	// addcommentlist.
                    	JSONCOMMENTData=parseJsonRpc(response);
                    	
                    	if(JSONCOMMENTData!=null)
                    	{
                    		try {
								// If "Total" is missing, the previous total is kept and success is
								// still reported.
								course_list_total=JSONCOMMENTData.getInt("Total");
							} catch (JSONException e) {
								e.printStackTrace();
							}
                    	notifyListeners(JsonState.SECCUSEE_TWO);
                    	}
                    	else
                    		notifyListeners(JsonState.SECCUSEE_ERROR_TWO);
                     
                    }
                    
                    @Override
                    public void handleError(Enum<JsonState> e) {
                    	if(e==JsonState.ERROR)
                    		notifyListeners(JsonState.ERROR);
                    	else 
                    		notifyListeners(JsonState.ERROR_NO_CONNECT);
                    }
            }       
	);
	TaskQueue.getTaskQueue().add(this);
	}
	
	public void send_comment(String Courseid,String comment)
	{
		TabHostModel.getInstance().getYimeijsonclient().send_comment(
				AppContext.getInstance().getString("Session"), 
				UserData.getInstance().getUid(),
				Courseid,
				comment,
				new JsonResponse() {         

                    @Override
                    public void handleSuccess(JSONObject response) 
                    {
                    	
                    	// The new comment, with its "LowerCommentList", is kept for
                    	// addheadreplylist; listeners receive SECCUSEE_THREE.
                    	JSONReplyData=parseJsonRpc(response);
                    	
                    	if(JSONReplyData!=null)
                    	{
                    	notifyListeners(JsonState.SECCUSEE_THREE);
                    	}
                    	else
                    		notifyListeners(JsonState.SECCUSEE_ERROR_THREE);
                     
                    }
                    
                    @Override
                    public void handleError(Enum<JsonState> e) {
                    	if(e==JsonState.ERROR)
                    		notifyListeners(JsonState.ERROR);
                    	else 
                    		notifyListeners(JsonState.ERROR_NO_CONNECT);
                    }
            }       
	);
	TaskQueue.getTaskQueue().add(this);
	}
	
	public void send_commenttocomment(String Courseid,String comment,String ToUid,String Commentid)
	{
		TabHostModel.getInstance().getYimeijsonclient().send_commenttocomment(
				AppContext.getInstance().getString("Session"), 
				UserData.getInstance().getUid(),
				Courseid,
				comment,
				ToUid,
				Commentid,
				new JsonResponse() {         

                    @Override
                    public void handleSuccess(JSONObject response) 
                    {
                    	
                    	// The updated comment is kept for addheadreplytorepleylist, which needs
                    	// the index of the comment to replace.
                    	JSONReplytoRepleyData=parseJsonRpc(response);
                    	
                    	if(JSONReplytoRepleyData!=null)
                    	{
                    	notifyListeners(JsonState.SECCUSEE_SIX);
                    	}
                    	else
                    		notifyListeners(JsonState.SECCUSEE_ERROR_SIX);
                     
                    }
                    
                    @Override
                    public void handleError(Enum<JsonState> e) {
                    	if(e==JsonState.ERROR)
                    		notifyListeners(JsonState.ERROR);
                    	else 
                    		notifyListeners(JsonState.ERROR_NO_CONNECT);
                    }
            }       
	);
	TaskQueue.getTaskQueue().add(this);
	}
	
	public void send_like(String Courseid)
	{
		TabHostModel.getInstance().getYimeijsonclient().send_like(
				AppContext.getInstance().getString("Session"), 
				UserData.getInstance().getUid(),
				Courseid,        
				new JsonResponse() {         

                    @Override
                    public void handleSuccess(JSONObject response) 
                    {
                    	
                    	// The like reply goes into the same field that reply-to-reply results use.
                    	JSONReplytoRepleyData=parseJsonRpc(response);
                    	
                    	if(JSONReplytoRepleyData!=null)
                    	{
                    		try {
								// Praise is read from the reply's "Fav" key. If the key is
								// missing, Praise keeps its old value and SECCUSEE_FOUR is still
								// sent.
								Praise=JSONReplytoRepleyData.getBoolean("Fav");
							} catch (JSONException e) {
								e.printStackTrace();
							}
                    		notifyListeners(JsonState.SECCUSEE_FOUR);
                    	}
                    	else
                    		notifyListeners(JsonState.SECCUSEE_ERROR_FOUR);
                     
                    }
                    
                    @Override
                    public void handleError(Enum<JsonState> e) {
                    	if(e==JsonState.ERROR)
                    		notifyListeners(JsonState.ERROR);
                    	else 
                    		notifyListeners(JsonState.ERROR_NO_CONNECT);
                    }
            }       
	);
	TaskQueue.getTaskQueue().add(this);
	}
	
	public void send_fav(String Courseid)
	{
		TabHostModel.getInstance().getYimeijsonclient().send_fav(
				AppContext.getInstance().getString("Session"), 
				UserData.getInstance().getUid(),
				Courseid,        
				new JsonResponse() {         

                    @Override
                    public void handleSuccess(JSONObject response) 
                    {
                    	
                    	JSONReplytoRepleyData=parseJsonRpc(response);
                    	
                    	if(JSONReplytoRepleyData!=null)
                    	{
                    		try {
								// Same pattern as the like reply: a missing "Fav" key leaves Fav
								// unchanged and still reports SECCUSEE_FIVE.
								Fav=JSONReplytoRepleyData.getBoolean("Fav");
							} catch (JSONException e) {
								e.printStackTrace();
							}
                    		notifyListeners(JsonState.SECCUSEE_FIVE);
                    	}
                    	else
                    		notifyListeners(JsonState.SECCUSEE_ERROR_FIVE);
                     
                    }
                    
                    @Override
                    public void handleError(Enum<JsonState> e) {
                    	if(e==JsonState.ERROR)
                    		notifyListeners(JsonState.ERROR);
                    	else 
                    		notifyListeners(JsonState.ERROR_NO_CONNECT);
                    }
            }       
	);
	TaskQueue.getTaskQueue().add(this);
	}
	
	/**
	 * Asks the client to send its prepared request. Any exception is only printed, so listeners
	 * receive no JsonState for that attempt.
	 */
	@Override
	public void invoke() {
		try {
			TabHostModel.getInstance().getYimeijsonclient().sendqequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
