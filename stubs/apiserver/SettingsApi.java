package apiserver;

import java.util.Map;

/** Settings: later work adds Cid 001 029. */
class SettingsApi {
	static void register(Map<String, CidHandler> handlers) {
	}
}
