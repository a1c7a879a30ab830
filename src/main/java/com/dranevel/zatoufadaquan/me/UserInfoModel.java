/*
 * Shared singleton that sends the profile edit. requestUpdateUserInfo builds the
 * send_edituserheadpicture call on the tab host's JSON client and queues this model, and invoke
 * then sends the pending request through sendqequest. On success the server's User object replaces
 * the UserData singleton, and every outcome reaches the listeners as a JsonState.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import org.json.JSONObject;

/**
 * 修改个人资料（Cid 004），成功后按服务器返回的 User 更新 UserData
 */
public class UserInfoModel extends JsonModel {
    private static UserInfoModel _instance;

    private UserInfoModel() {
    }

    public static UserInfoModel getInstance() {
        if (_instance == null)
            _instance = new UserInfoModel();
        return _instance;
    }

    /**
     * employee_id 为 Uid，sex 为 MALE / FEMALE，constellation 为城市，description 为简介，
     * photo 为头像图片字符串（没选图片时为 ""）；其余资料取自 UserData
     */
    public void requestUpdateUserInfo(String employee_id, String nickName, String sex,
            String constellation, String profession, String niceImageId,
            String description, String industry, String photo, String grade) {
        // Name, mobile, mail and role are not edited here, so they are read from the current
        // UserData and sent unchanged.
        UserData user = UserData.getInstance();
        TabHostModel.getInstance().getYimeijsonclient().send_edituserheadpicture(
                AppContext.getInstance().getString("Session"), employee_id, nickName,
                user.getName(), sex, user.getMobile(), user.getMail(), constellation, user.getRole(),
                photo, description, new JsonResponse() {
                    @Override
                    public void handleSuccess(JSONObject response) {
                        JSONObject data = parseJsonRpc(response);
                        // Success needs both a parsed result and a User object inside it;
                        // otherwise SECCUSEE_ERROR is reported and UserData is left as it was.
                        if (data == null || data.optJSONObject("User") == null) {
                            notifyListeners(JsonState.SECCUSEE_ERROR);
                        } else {
                            UserData.setInstance(new UserData(data.optJSONObject("User")));
                            notifyListeners(JsonState.SECCUSEE);
                        }
                    }

                    @Override
                    public void handleError(Enum<JsonState> e) {
                        // Only ERROR passes through; every other error becomes ERROR_NO_CONNECT.
                        notifyListeners(e == JsonState.ERROR ? JsonState.ERROR : JsonState.ERROR_NO_CONNECT);
                    }
                });
        TaskQueue.getTaskQueue().add(this);
    }

    @Override
    public void invoke() {
        // Exceptions from sending are printed and not rethrown, so they reach no listener.
        try {
            TabHostModel.getInstance().getYimeijsonclient().sendqequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
