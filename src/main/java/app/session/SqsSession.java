package app.session;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.amazonaws.services.sqs.model.SendMessageResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SqsSession {

	private AmazonSQS client = null;
	private Date expiration = null;

	public SqsSession(String accessKeyId, String secretKey, String token, String expiration) {
		//AmazonSQS 與中AWS 相關的產品連接的客戶端。認證憑證使 BasicSessionCredentials。
		this.client = new AmazonSQSClient(new BasicSessionCredentials(accessKeyId, secretKey, token));
		this.expiration = parseExpiration(expiration);
	}

	// send a message to the given SQS queue
	public SendMessageResult sendMessage(String queue, String body) {
		try {
			SendMessageRequest request = new SendMessageRequest();
			request.setQueueUrl(queue);
			request.setMessageBody(body);
			return client.sendMessage(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Date getExpiration() {
		return expiration;
	}

	private Date parseExpiration(String expire) {
		// 設置時間一般化的格式
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		Date ret = new Date();
		try {
			 //設置TimeZone
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			//字串轉成Date
			ret = format.parse(expire);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
