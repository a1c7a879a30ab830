package apiserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

/** Publishing a show: Cid 013. */
class PublishApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("013", PublishApi::publish);
	}

	// The signed-in user's new show: Showname, Content, Label (tags) and Detail (1-6 pictures, each a Base64 JPEG).
	// Stored in state.shows as {Showid, Uid, Showname, Content, Label[], Detail[{Url, Width, Height}], Img, ImgWidth,
	// ImgHeight, PraiseCount, CommentCount, Date}; a picture's Url is the media URL of its uploaded bytes, Img the first one's.
	static JSONObject publish(JSONObject req, State state) throws Exception {
		JSONObject user = state.userOf(req);
		if (user == null) return ApiServer.failure("请先登录");
		JSONArray detail = req.optJSONArray("Detail");
		if (detail == null || detail.length() == 0) return ApiServer.failure("请选择图片");
		if (detail.length() > 6) return ApiServer.failure("最多六张图片");
		JSONArray pictures = new JSONArray();
		for (int i = 0; i < detail.length(); i++) {
			String data = detail.getString(i);
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(data)));
			String name = "show" + user.getString("Uid") + "_" + state.nextId() + ".jpg";
			state.uploads.put(name, Base64.getDecoder().decode(data));
			pictures.put(new JSONObject().put("Url", state.media(name))
					.put("Width", image == null ? 0 : image.getWidth()).put("Height", image == null ? 0 : image.getHeight()));
		}
		JSONObject first = pictures.getJSONObject(0);
		JSONArray label = req.optJSONArray("Label");
		JSONObject show = new JSONObject().put("Showid", Integer.parseInt(state.nextId())).put("Uid", user.getString("Uid"))
				.put("Showname", req.optString("Showname")).put("Content", req.optString("Content"))
				.put("Label", label == null ? new JSONArray() : label).put("Detail", pictures)
				.put("Img", first.getString("Url")).put("ImgWidth", first.getInt("Width")).put("ImgHeight", first.getInt("Height"))
				.put("PraiseCount", 0).put("CommentCount", 0).put("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		state.shows.add(show);
		return new JSONObject().put("Success", true).put("Showid", show.getInt("Showid"));
	}
}
