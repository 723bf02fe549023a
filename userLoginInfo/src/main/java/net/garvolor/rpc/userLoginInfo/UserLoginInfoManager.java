package net.garvolor.rpc.userLoginInfo;

import java.util.List;

import net.garvolor.model.userLoginInfo.LoginInfo;
import net.garvolor.pojo.Y9Page;

/**
 * Login records contract: paged queries plus two saves. The synchronous save returns a boolean
 * result, while the async save returns void, so its callers get no outcome of the store.
 */
public interface UserLoginInfoManager {
	/**
	 *
	 * @param userId
	 *            用户账号
	 * @param loginStartTime
	 *            登录开始时间
	 * @param loginEndTime
	 *            登录结束时间
	 * @param page
	 *            页数
	 * @param size
	 *            条数
	 * @return Y9Page<LoginInfo>
	 */
	Y9Page<LoginInfo> findByUserIdAndLoginTime(String userId, String loginStartTime, String loginEndTime, String ip, String browser, String os, int page, int size, String sortField, String sortOrder);

    /**
     *
     * @param loginStartTime
     *            登录开始时间
     * @param loginEndTime
     *            登录结束时间
     * @param page
     *            页数
     * @param size
     *            条数
     * @return 按照user_id分组的第一条记录
     */
    Y9Page<LoginInfo> getFinalList(String userName, String loginStartTime, String loginEndTime, String ip, String browser, String os, int page, int size);

    /**
     * Unlike the paged queries, the time bounds here are Date values, not strings, and rows come
     * back as untyped Object arrays rather than LoginInfo.
     */
    List<Object[]> getDistinctUserHostIPListByUserIdAndLoginTime(String userId, java.util.Date loginStartTime,
                                                                 java.util.Date loginEndTime);


	/**
	 * 登录信息存入表中
	 *
	 * @param loginInfo
	 *            登录信息
	 */
	boolean saveLoginInfo(LoginInfo loginInfo);
	
	/**
	 * 异步登录信息存入表中
	 *
	 * @param loginInfo
	 *            登录信息
	 */
	void saveLoginInfoAsync(LoginInfo loginInfo);
}
