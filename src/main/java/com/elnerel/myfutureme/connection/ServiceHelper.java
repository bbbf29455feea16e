/*
 * Wraps Spring RestTemplate for two kinds of POST: a JSON string body and a multipart form. Each
 * call builds a fresh RestTemplate and headers, and returns the body as a String. The two differ
 * on HTTP error statuses: the JSON path returns null, while the multipart path returns the
 * server's error body.
 */
package com.elnerel.myfutureme.connection;

import java.nio.charset.Charset;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Sends POST requests to the Service-API and returns the response body.
 */
public class ServiceHelper {

	/**
	 * Extra guard around call: any exception escaping it is printed and mapped to null, so callers
	 * only ever get a String or null.
	 */
	public String responseFromPost(String url, JSONObject jsonObject) {
		String result = null;
		try {
			result = call(url, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	public String call(String url, JSONObject jsonObject) {
		String result = null;
		try {
			// create request headers
			HttpHeaders requestHeaders = new HttpHeaders();
			// Content-Type is application/json in UTF-8, matching the text produced by
			// jsonObject.toString().
			MediaType mediaType = new MediaType("application", "json", Charset.forName("UTF-8"));
			requestHeaders.setContentType(mediaType);
			// set the json message to attachment
			System.out.println("url = " + url);
			// A null jsonObject throws NullPointerException here, which the generic catch below
			// turns into a null result.
			System.out.println("request params = " + jsonObject.toString());
			HttpEntity<String> entity = new HttpEntity<String>(jsonObject.toString(), requestHeaders);
			// Passing true registers the default message converters, including the String
			// converter that reads the response.
			RestTemplate restTemplate = new RestTemplate(true);
			result = restTemplate.postForObject(url, entity, String.class);
			System.out.println("response " + result);
		} catch (RestClientException e) {
			if (e instanceof HttpStatusCodeException) {
				((HttpStatusCodeException) e).getResponseBodyAsString();
			}
			result = null;
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
	public String call(String url, MultiValueMap<String, Object> multipartEntity) {
		String result = null;
		try {
			// create request headers
			HttpHeaders requestHeaders = new HttpHeaders();
			requestHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);
			HttpEntity<MultiValueMap<String, Object>> entity = new HttpEntity<MultiValueMap<String, Object>>(multipartEntity, requestHeaders);
			SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
			// Streams the body instead of buffering it in memory first, which matters for large
			// file parts.
			factory.setBufferRequestBody(false);
	        RestTemplate restTemplate = new RestTemplate(true, factory);
	        FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
	        // These converters are appended after the defaults, so for a given type the default
	        // converter earlier in the list is tried first.
	        restTemplate.getMessageConverters().add(formHttpMessageConverter);
	        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
	        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
	        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
	        ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.POST, entity, String.class);
	        result = response.getBody();
	        System.out.println(result);
		} catch (RestClientException e) {
			if (e instanceof HttpStatusCodeException) {
			    // Client errors without an HTTP status, such as a failed connection, leave the
			    // result null.
			    result = ((HttpStatusCodeException) e).getResponseBodyAsString();
			}
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}

}
