package apiserver;

import java.util.Map;

/** Publishing a show: later work adds Cid 013. */
class PublishApi {
	static void register(Map<String, CidHandler> handlers) {
	}
}
