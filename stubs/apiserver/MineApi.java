package apiserver;

import java.util.Map;

/** Me and my lists: later work adds Cid 012 021 022 023 028 030 031 032 033 034. */
class MineApi {
	static void register(Map<String, CidHandler> handlers) {
	}
}
