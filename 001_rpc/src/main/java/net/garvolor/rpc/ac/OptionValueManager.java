package net.garvolor.rpc.ac;

import java.util.List;

import net.garvolor.model.OptionValue;

/**
 * 数据字典（选项值）接口
 */
public interface OptionValueManager {

    /**
     * 根据类型获取选项值列表
     *
     * @param type 类型
     * @return
     */
    List<OptionValue> findByType(String type);
}
