/*
 * Serves option values over Motan RPC by looking them up by type and converting each entity to the
 * OptionValue model; unlike the group service, it sets no tenant id.
 */
package net.garvolor.rpc.motan;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGOptionValue;
import net.garvolor.model.OptionValue;
import net.garvolor.rpc.ac.OptionValueManager;
import net.garvolor.service.ORGOptionValueService;
import net.garvolor.util.ModelConvertUtil;

@MotanService(basicService = "y9MotanBasicServiceConfig")
public class OptionValueManagerImpl implements OptionValueManager{
    
    @Resource(name="orgOptionValueService")
	private ORGOptionValueService optionValueService;

    @Override
    public List<OptionValue> findByType(String type) {
        // The results keep the service's order, and an empty lookup gives an empty list.
        List<ORGOptionValue> list=optionValueService.findByType(type);
        List<OptionValue> list2=new ArrayList<OptionValue>();
        for(ORGOptionValue item : list) {
            list2.add(ModelConvertUtil.ORGOptionValueToOptionValue(item));
        }
        return list2;
    }	
}
