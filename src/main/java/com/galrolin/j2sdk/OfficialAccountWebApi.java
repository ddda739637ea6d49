/*
 * Calls a remote REST service to read, create, update and delete official accounts, their
 * messages, their subscribers and subscriber messages. Each method builds a relative path and a
 * map of string query parameters from its arguments, then hands both to one shared RestClient.
 * Reads ask it for a typed entity, while writes and deletes return the JAX-RS Response unchanged.
 * The client is the only state and is set once in the constructor, so every call shares its base
 * address, module, token and timeout.
 */
package com.galrolin.j2sdk;

import com.galrolin.j2sdk.entity.AuthenticationToken;
import com.galrolin.j2sdk.entity.OAMessageEntites;
import com.galrolin.j2sdk.entity.OAMessageEntity;
import com.galrolin.j2sdk.entity.OASubscriberMessageEntities;
import com.galrolin.j2sdk.entity.OASubscriberMessageEntity;
import com.galrolin.j2sdk.entity.OfficialAccountEntites;
import com.galrolin.j2sdk.entity.OfficialAccountEntity;
import com.galrolin.j2sdk.entity.OfficialAccountSubscibeEntites;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

public class OfficialAccountWebApi {

	/**
	 * Set only in the constructor; every request goes through it.
	 */
	private RestClient restClient;

	public OfficialAccountWebApi(String url, String module, int port,	AuthenticationToken token) {
		// 不以http开头的话，自动补上
		if (!url.startsWith("http")) {
			url = "http://" + url;
		}
		this.restClient = new RestClient.RestClientBuilder(url + ":" + port, module).authenticationToken(token).connectionTimeout(5000).build();
	}

	/**
	 * 获得公众号消息
	 * @param account
	 * @param startRow
	 * @param pageSize
	 * @param sortby
	 * @param order
	 * @return
	 */
	public OAMessageEntites getOAMessages(String account, Integer startRow, Integer pageSize, String sortby, String order) {
		Map<String , String> params = new HashMap<String , String>();
		// toString() throws NullPointerException when startRow or pageSize is null; sortby and
		// order go in even when null, unlike the account list queries.
		params.put("startRow", startRow.toString());
		params.put("pageSize", pageSize.toString());
		params.put("sortby", sortby);
		params.put("order", order);		
		return restClient.get("oamessage/"+account, OAMessageEntites.class, params);

	}
	
	/**
	 * 查询公众号消息
	 * @param messageId
	 * @return
	 */
	public OAMessageEntity getOAMessage(Long messageId) {
		// The id goes in the path, so 42 gives "oamessage/oamessage/42"; the empty map sends no
		// query parameters.
		return restClient.get("oamessage/oamessage/" + messageId, OAMessageEntity.class,new HashMap<String , String>());
	}
	
	/**
	 * 创建消息
	 * @param entity
	 * @return Response
	 */
	public Response createOAMessage(OAMessageEntity entity) {
		// The Response is returned as is, so the caller must read its status to learn whether the
		// create succeeded.
		return restClient.post("oamessage",entity, new HashMap<String, String>());
	}

	/**
	 * 更新公众号消息
	 * @param entity
	 * @return Response
	 */
	public Response updateOAMessage(String account,OAMessageEntity entity) {
		// The account goes in the path, and the entity is the request body.
		return restClient.put("oamessage/" + account,entity, new HashMap<String, String>());
	}

	/**
	 * 删除公众号消息
	 * @param account
	 * @param messageId
	 * @return
	 */
	public Response deleteOAMessage(String account,Long messageId) {
		Map<String , String> params = new HashMap<String , String>();
		// The message id travels as a query parameter, not in the path; a null id throws here
		// before any request is made.
		params.put("messageId", messageId.toString());
		return restClient.delete("oamessage/"+account, params);
	}
	
	/**
	 * 创建公众号
	 * @param entity
	 * @return Response
	 */
	public Response createAccount(OfficialAccountEntity entity) {
		return restClient.post("officialaccount",entity, new HashMap<String, String>());
	}

	/**
	 * 更新公众号
	 * @param entity
	 * @return Response
	 */
	public Response updateAccount(String account,OfficialAccountEntity entity) {
		return restClient.put("officialaccount/" + account,entity, new HashMap<String, String>());
	}

	/**
	 * 获取公众号列表
	 * @param startRow
	 * @param pageSize
	 * @param sortby
	 * @param order
	 * @return
	 */
	public OfficialAccountEntites getOfficialAccountEntites(Integer startRow, Integer pageSize, String sortby, String order){
		Map<String , String> params = new HashMap<String , String>();
		params.put("startRow", startRow.toString());
		params.put("pageSize", pageSize.toString());
		// Sorting is sent only when sortby is non-empty, and order only with it, so an order given
		// without sortby is dropped.
		if(sortby != null && !sortby.isEmpty()){
			params.put("sortby", sortby);
			params.put("order", order);
		}
		return restClient.get("officialaccount", OfficialAccountEntites.class, params);
	}
	
	/**
	 * 查询公众号
	 * @param account
	 * @return
	 */
	public OfficialAccountEntity getOfficialAccount(String account){
		return restClient.get("officialaccount/" + account , OfficialAccountEntity.class,new HashMap<String , String>());
	}

	/**
	 * 查询公众号订阅用户
	 * @param account
	 * @param startRow
	 * @param pageSize
	 * @param sortby
	 * @param order
	 * @return
	 */
	public OfficialAccountSubscibeEntites getOfficialAccountSubscibes(String account, Integer startRow, Integer pageSize, String sortby, String order){
		Map<String , String> params = new HashMap<String , String>();
		params.put("startRow", startRow.toString());
		params.put("pageSize", pageSize.toString());
		if(sortby != null && !sortby.isEmpty()){
			params.put("sortby", sortby);
			params.put("order", order);
		}
		// Account "abc" gives the path "officialaccount/abc/subscibes".
		return restClient.get("officialaccount/" + account + "/subscibes", OfficialAccountSubscibeEntites.class, params);
	}

	/**
	 * 保存消息
	 * @param entity
	 * @return Response
	 */
	public Response createOASubscriberMessage(OASubscriberMessageEntity entity) {
		return restClient.post("oasubscribermessage",entity, new HashMap<String, String>());
	}
	
	/**
	 * 获得订阅用户消息
	 * @param messageId
	 * @return
	 */
	public OASubscriberMessageEntity getOASubscriberMessage(Long messageId) {
		// As in getOAMessage, the id follows a repeated segment, so 7 gives
		// "oasubscribermessage/oasubscribermessage/7".
		return restClient.get("oasubscribermessage/oasubscribermessage/"+ messageId,OASubscriberMessageEntity.class, new HashMap<String, String>());
	}
	
	/**
	 * 获取订阅用户消息列表
	 */
	public OASubscriberMessageEntities  getOASubscriberMessages(String toId, long startDate, long endDate, Integer startRow, Integer pageSize, String sortby, String order) {
		Map<String , String> params = new HashMap<String , String>();
		// The date bounds are primitive longs, so they can't be null and are always sent; the
		// paging and sort values follow getOAMessages, with the same null behaviour.
		params.put("startDate", String.valueOf(startDate));
		params.put("endDate", String.valueOf(endDate));
		params.put("startRow", startRow.toString());
		params.put("pageSize", pageSize.toString());
		params.put("sortby", sortby);
		params.put("order", order);		
		return restClient.get("oasubscribermessage/"+toId, OASubscriberMessageEntities.class, params);
	}	
	
	/**
	 * 删除订阅用户消息
	 * @param toId
	 * @param messageId
	 * @return
	 */
	public Response deleteOASubscriberMessage(String toId,Long messageId) {
		Map<String , String> params = new HashMap<String , String>();
		// As in deleteOAMessage, the target is in the path and the message id is a query
		// parameter.
		params.put("messageId", messageId.toString());
		return restClient.delete("oasubscribermessage/"+toId, params);
	}
	
}
