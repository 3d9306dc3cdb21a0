package unnamed;

/**
 * 粤通卡注册请求的任务对象（YueTongRegister持有）
 */
public class RegisterHelper {
}
