/*
 * Sends XML requests to url/module/path through one JAX-RS client and maps bodies with JAXB. The
 * constructor registers a request filter that computes the Authorization header for each outgoing
 * request, so HMAC can sign that request's own method and path. Every verb goes through request,
 * which appends the path and query parameters and asks for XML.
 */
package com.galrolin.j2sdk;

import com.galrolin.j2sdk.entity.AuthenticationToken;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.ClientProperties;

/**
 * Calls url/module/path with XML through JAXB, each request signed by the token.
 */
public class RestClient {

	private final WebTarget target;

	private RestClient(RestClientBuilder builder) {
		// CONNECT_TIMEOUT is in milliseconds; 0, the value when connectionTimeout is never called,
		// means no limit in Jersey.
		Client client = ClientBuilder.newClient().property(ClientProperties.CONNECT_TIMEOUT, builder.connectionTimeout);
		// The lambda reads builder.token when each request is sent, not at build time, so a later
		// authenticationToken call on the same builder changes the header; with no token set,
		// sending fails.
		client.register((ClientRequestFilter) request -> request.getHeaders().putSingle(HttpHeaders.AUTHORIZATION, authorization(builder.token, request)));
		this.target = client.target(builder.url).path(builder.module);
	}

	/**
	 * Reads the body as type; a non-2xx status throws, for example NotFoundException on 404. The
	 * other verbs return the raw Response without checking its status.
	 */
	public <T> T get(String path, Class<T> type, Map<String, String> params) {
		return request(path, params).get(type);
	}

	public Response post(String path, Object entity, Map<String, String> params) {
		// Entity.xml marshals through JAXB, which needs a type marked @XmlRootElement.
		return request(path, params).post(Entity.xml(entity));
	}

	public Response put(String path, Object entity, Map<String, String> params) {
		return request(path, params).put(Entity.xml(entity));
	}

	public Response delete(String path, Map<String, String> params) {
		return request(path, params).delete();
	}

	private Invocation.Builder request(String path, Map<String, String> params) {
		// path and queryParam return new targets, so the shared target stays unchanged; params
		// must not be null.
		WebTarget request = target.path(path);
		// queryParam leaves a parameter out when its value is null.
		for (Map.Entry<String, String> param : params.entrySet()) {
			request = request.queryParam(param.getKey(), param.getValue());
		}
		return request.request(MediaType.APPLICATION_XML);
	}

	/**
	 * The Authorization header for the token's mode.
	 */
	private static String authorization(AuthenticationToken token, ClientRequestContext request) throws IOException {
		String key = token.getKey();
		String secret = token.getSecret();
		switch (token.getMode()) {
		case BASIC_AUTH:
			return "Basic " + Base64.getEncoder().encodeToString((key + ":" + secret).getBytes("UTF-8"));
		case SHARED_SECRET_KEY:
			return "SharedKey " + key + ":" + secret;
		case HMAC:
			try {
				Mac mac = Mac.getInstance("HmacSHA256");
				mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
				// Only the method and raw path are signed, for example GET, a newline and
				// /oa/officialaccount/news/subscibes; the query string and the body are not.
				String signed = request.getMethod() + "\n" + request.getUri().getRawPath();
				return "HMAC " + key + ":" + Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes("UTF-8")));
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
		// Any mode not matched above also sends Bearer with the secret; a null mode throws at the
		// switch.
		case OAUTH2:
		default:
			return "Bearer " + secret;
		}
	}

	public static class RestClientBuilder {
		private final String url;
		private final String module;
		private AuthenticationToken token;
		private int connectionTimeout;

		public RestClientBuilder(String url, String module) {
			this.url = url;
			this.module = module;
		}

		public RestClientBuilder authenticationToken(AuthenticationToken token) {
			this.token = token;
			return this;
		}

		public RestClientBuilder connectionTimeout(int milliseconds) {
			this.connectionTimeout = milliseconds;
			return this;
		}

		public RestClient build() {
			return new RestClient(this);
		}
	}

}
