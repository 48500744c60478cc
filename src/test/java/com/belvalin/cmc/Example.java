/*
 * Builds a save request and prints its form data, which is parsed from a JSON string. It writes
 * the request as XML and reads the body back. It then sends a text through the chain encryptor and
 * decryptor in the no-HSM mode.
 */
package com.belvalin.cmc;

import com.belvalin.cmc.codec.ChainDecryptor;
import com.belvalin.cmc.codec.ChainEncryptor;
import com.belvalin.cmc.codec.DefaultDecryptor;
import com.belvalin.cmc.codec.DefaultEncryptor;
import com.belvalin.cmc.utils.MessageUtils;

/** The README's example: a request as XML and back, and a text through the plain codec. */
public class Example {

	public static void main(String[] args) {
		Request req = new Request(ReqType.SAVE, "apply");
		req.setCode("A001");
		req.setRef("REF-1");
		req.put(Constants.APPLICANT_ID, "42");
		req.put(Constants.FORM_DATA_JSON, "{\"name\":\"张三\",\"items\":[{\"no\":1},{\"no\":2}]}");
		// Read under FORM_DATA though stored under FORM_DATA_JSON; RequestTest shows this read
		// yields the parsed map.
		System.out.println("form data: " + req.getAsMap(Constants.FORM_DATA));

		String xml = MessageUtils.generateXml(req);
		System.out.println("xml: " + xml);
		System.out.println("body back: " + MessageUtils.toMap(xml).get("body"));

		ChainEncryptor encryptor = new ChainEncryptor();
		encryptor.setEncryptor0(new DefaultEncryptor());
		ChainDecryptor decryptor = new ChainDecryptor();
		decryptor.setDecryptor0(new DefaultDecryptor());
		// In NO_HSM mode no key is needed, so null is passed; ChainCodecTest shows the bytes are
		// then the UTF-8 text.
		byte[] bytes = encryptor.doEncry(Constants.NO_HSM, null, "你好, cmc");
		System.out.println("text back: " + decryptor.doDecry(Constants.NO_HSM, null, bytes));
	}
}
