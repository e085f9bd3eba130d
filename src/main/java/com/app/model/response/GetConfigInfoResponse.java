/*
 * Holds the configuration bundle returned by the server, with one object per area: dating, Q&A,
 * push, reply, greeting, payment URLs, about, popup, disturb, matchmaker and other settings. It is
 * a plain holder with a getter and setter per section. It implements Serializable so the whole
 * bundle can be written out and read back as one object.
 */
package com.app.model.response;

import com.app.model.AboutCfg;
import com.app.model.DatingCfg;
import com.app.model.DisturbCfg;
import com.app.model.MatchmakerCfg;
import com.app.model.OtherCfg;
import com.app.model.PayUrlCfg;
import com.app.model.PopupCfg;
import com.app.model.PushCfg;
import com.app.model.QACfg;
import com.app.model.ReplyCfg;
import com.app.model.SayHelloCfg;

import java.io.Serializable;

public class GetConfigInfoResponse implements Serializable {

	/**
	 * Fixing this value keeps serialized copies readable after compatible class changes. Changing
	 * it makes copies written before the change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1651888948885560367L;

	/**
	 * Serialization succeeds only if every non-null section's class is also Serializable;
	 * otherwise Java throws NotSerializableException. A section whose setter was never called
	 * stays null.
	 */
	private DatingCfg datingCfg;
	private QACfg qaCfg;
	private PushCfg pushCfg;
	private ReplyCfg replyCfg;
	private SayHelloCfg sayHelloCfg;
	private PayUrlCfg payUrlCfg;
	private AboutCfg aboutCfg;
	private PopupCfg popupCfg;
	private DisturbCfg disturbCfg;
	private MatchmakerCfg matchmakerCfg;
	private OtherCfg otherCfg;

	public DatingCfg getDatingCfg() {
		return datingCfg;
	}

	public void setDatingCfg(DatingCfg datingCfg) {
		this.datingCfg = datingCfg;
	}

	public QACfg getQaCfg() {
		return qaCfg;
	}

	public void setQaCfg(QACfg qaCfg) {
		this.qaCfg = qaCfg;
	}

	public PushCfg getPushCfg() {
		return pushCfg;
	}

	public void setPushCfg(PushCfg pushCfg) {
		this.pushCfg = pushCfg;
	}

	public ReplyCfg getReplyCfg() {
		return replyCfg;
	}

	public void setReplyCfg(ReplyCfg replyCfg) {
		this.replyCfg = replyCfg;
	}

	public SayHelloCfg getSayHelloCfg() {
		return sayHelloCfg;
	}

	public void setSayHelloCfg(SayHelloCfg sayHelloCfg) {
		this.sayHelloCfg = sayHelloCfg;
	}

	public PayUrlCfg getPayUrlCfg() {
		return payUrlCfg;
	}

	public void setPayUrlCfg(PayUrlCfg payUrlCfg) {
		this.payUrlCfg = payUrlCfg;
	}

	public AboutCfg getAboutCfg() {
		return aboutCfg;
	}

	public void setAboutCfg(AboutCfg aboutCfg) {
		this.aboutCfg = aboutCfg;
	}

	public PopupCfg getPopupCfg() {
		return popupCfg;
	}

	public void setPopupCfg(PopupCfg popupCfg) {
		this.popupCfg = popupCfg;
	}

	public DisturbCfg getDisturbCfg() {
		return disturbCfg;
	}

	public void setDisturbCfg(DisturbCfg disturbCfg) {
		this.disturbCfg = disturbCfg;
	}

	public MatchmakerCfg getMatchmakerCfg() {
		return matchmakerCfg;
	}

	public void setMatchmakerCfg(MatchmakerCfg matchmakerCfg) {
		this.matchmakerCfg = matchmakerCfg;
	}

	public OtherCfg getOtherCfg() {
		return otherCfg;
	}

	public void setOtherCfg(OtherCfg otherCfg) {
		this.otherCfg = otherCfg;
	}

}
