package unnamed;

/**
 * 行业卡脚本引擎按代码存放的一项应用信息
 */
public class AppInfo2 {
}
