/*
 * Called under the State lock; exceptions become failure replies.
 */
package apiserver;

import org.json.JSONObject;

/** Answers one operation (Cid) of the API. */
public interface CidHandler {
	JSONObject handle(JSONObject request, State state) throws Exception;
}
