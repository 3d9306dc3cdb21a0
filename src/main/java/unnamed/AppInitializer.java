/*
 * Startup hook that installs the crash handler and then configures PlatformController, both with
 * GlobalInfo.appContext.
 */
package unnamed;

import com.symetor.mobile.platform.PlatformController;
import com.symetor.request.MyCrashHandler;

/**
 * 程序启动时的初始化：安装崩溃处理，配置交易平台。需在GlobalInfo.init之后调用。
 */
public class AppInitializer {

	public static void init() {
		MyCrashHandler.getInstance().init(GlobalInfo.appContext);
		PlatformController.initConfig(GlobalInfo.appContext, null, 0, null);
	}
}
