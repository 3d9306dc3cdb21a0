package unnamed;

/**
 * 卡设备返回的一帧数据
 */
public class Frame {
}
