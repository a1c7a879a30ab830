package apiserver;

import java.util.Map;

/** Profile: later work adds Cid 004. */
class ProfileApi {
	static void register(Map<String, CidHandler> handlers) {
	}
}
