/*
 * Carries two optional text messages, a bulletin and a consumer message, that XStream maps to
 * ResultInfoTO with Bulletin and ConsumerMessage children. Both stay null until set.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("ResultInfoTO")
public class ResultInfo  implements Serializable {

	private static final long serialVersionUID = -5561597754300487037L;

	@XStreamAlias("Bulletin") private String bulletin;
    @XStreamAlias("ConsumerMessage") private String consumerMessage;
    
    public ResultInfo(){
    	
    }

	public String getBulletin() {
		return bulletin;
	}

	public void setBulletin(String bulletin) {
		this.bulletin = bulletin;
	}

	public String getConsumerMessage() {
		return consumerMessage;
	}

	public void setConsumerMessage(String consumerMessage) {
		this.consumerMessage = consumerMessage;
	}
}
