/*
 * Backs the chat list of one conversation: it holds the messages in display order, maps each
 * message type code to one of several row layouts, and binds text, voice, bottle and dating rows.
 * Rows of locally sent messages are tracked by list index in locSendMessageIndexs, so
 * setSendMsgType and clearLocSendMessage can update or drop them when server replies arrive;
 * loadMore and clearLocSendMessage shift those indexes whenever rows are inserted or removed above
 * them. Voice playback state (playing position, animation, animated view, last clicked type) is
 * shared between the click handlers built in bindVoiceTypeData and the PlayEventListener callbacks
 * registered with the activity in the constructor, which reset the icons through stopAudio. Links
 * in text rows are swapped for RedirectURLSpan, which routes app-specific links to screens or
 * dialogs, and an image upload started from such a link reports back through the
 * NewHttpResponeCallBack methods.
 */
package com.app.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.ConfigConstants;
import com.app.constants.RazorConstants;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.Label;
import com.app.model.Message;
import com.app.model.PayUrlCfg;
import com.app.model.UserBase;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.UploadImgResponse;
import com.app.ui.activity.AvoidInterferenceActivity;
import com.app.ui.activity.IntegrityAuthActivity;
import com.app.ui.activity.MemberSpaceActivity;
import com.app.ui.activity.MessageContentActivity;
import com.app.ui.activity.PerfectInformationToLetter;
import com.app.ui.activity.PhoneAuthActivity;
import com.app.ui.activity.SettingLoverWomanActivity;
import com.app.ui.fragment.MessageContenFragment;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.app.util.voice.RecordFileOperator;
import com.app.widget.SmileyParser;
import com.app.widget.dialog.ReceiveLetterIntroduceDialog;
import com.wbtech.ums.UmsAgent;
import com.yy.listener.PlayEventListener;
import com.yy.util.LogUtils;
import com.yy.util.date.DateUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;
import com.yy.widget.LoadingDialog;
import com.yy.widget.RecyclingImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话聊天的适配器
 */
public class MessageChatAdapter extends BaseAdapter implements NewHttpResponeCallBack,PlayEventListener{

	private LayoutInflater mInflater;
	/**
	 * Rows in display order, oldest first: loadMore puts older messages in front and sendMsg
	 * appends, so an index into this list is the ListView position used everywhere else, including
	 * locSendMessageIndexs and currentPlayVoicePosition.
	 */
	private ArrayList<Message> listMessage = new ArrayList<Message>();
	/**
	 * The hosting activity; besides inflating and starting screens, the adapter calls its play,
	 * stop and release for audio, its loading dialog methods, its editText and its fragment
	 * manager.
	 */
	private MessageContentActivity context;
	/**记录当前播放音频消息item*/
	private AnimationDrawable currentAnimDrawable;
	/**记录当前播放音频消息item view位置*/
	private int currentPlayVoicePosition = -1;
	/**记录当前播放音频消息item 的播放image view*/
	private TextView currentPlayAnimView;
	/**
	 * Own-side (right) voice view whose end drawable is animated while playing;
	 * currentPlayAnimView is the received-side counterpart, and stopAudio or the next click resets
	 * whichever of the two is set.
	 */
	private TextView currentRightPlayAnimView;
	/**
	 * Static voice icons put back when an animation stops: defaultDrawable sits on the left of
	 * received voices, defaultRightDrawable on the right of own voices.
	 */
	private Drawable defaultDrawable,defaultRightDrawable;
	/**记录本地发送消息的在list中的索引位置*/
	private ArrayList<Integer> locSendMessageIndexs = new ArrayList<Integer>();
	
	/**
	 * The other party of the conversation; bound as the avatar of received rows and of dating rows
	 * with type 18.
	 */
	private UserBase comMember = null;
	/**
	 * The current user, read from the application at construction; the avatar click handlers read
	 * it again when it is still null.
	 */
	private UserBase toMember = null;
	/**
	 * Target size handed to the image loader for avatar thumbnails, taken from dimension resources
	 * in the constructor.
	 */
	private int imageWidht = 0;
	private int imageHeight = 0;
	/**
	 * Placeholder avatar set before each load starts and passed to the loader as both the loading
	 * and the error image.
	 */
	private Bitmap defaultBitmap = null;
	/**表情处理对象*/
	private SmileyParser mSmileyParser;
	/**
	 * Returned by getViewTypeCount; ListView needs every view type below this count, and the
	 * largest type getItemViewType returns is 18, so 19 covers all of them.
	 */
	private final static int ITEMCOUNT = 19;// 类型总数
	
	/**
	 * View type ids: getItemViewType returns 1 to 6 and 18 from these, and getView picks the
	 * layout and binding branch by the same values.
	 */
	public interface IMsgViewType {

		int IMVT_COM_MSG = 1;// 对方发的文字或表情
		int IMVT_COM_VOICE_MSG = 2;// 对方发的语音
		int IMVT_TO_MSG = 3;// 自己发的文字或表情
		int IMVT_TO_VOICE_MSG = 4;// 自己发的语音
		int IMVT_TO_BOTTLE_MSG = 5;// 对方状态漂流瓶
		int IMVT_TO_VOICE_BOTTLE_MSG = 6;// 对方语音漂流瓶
		int IMVT_COM_DATING_CHAT_MSG = 18;// 遇见聊天信息
		int IMVT_COM_VOICE_CHAT_QA_MSG = 16;// 对方发过来的语音答案
		int IMVT_COM_VOICE_CHAT_MSG = 15;// 对方发过来的语音

	}

	/**
	 * Loads the drawables, dimensions and smiley parser once, then registers the adapter with the
	 * activity so that playback events reach onCompletion, onError and rebackDefaultStatus.
	 */
	public MessageChatAdapter(MessageContentActivity context, UserBase comMember) {
		mInflater = LayoutInflater.from(context);
		this.context = context;

		defaultDrawable = context.getResources().getDrawable(R.drawable.receive_voice_icon_3);
		defaultRightDrawable = context.getResources().getDrawable(R.drawable.send_voice_icon_3);

		// 设置图片的宽和高
		imageWidht = (int) context.getResources().getDimension(R.dimen.message_user_image_width);
		imageHeight = (int) context.getResources().getDimension(R.dimen.message_user_image_height);
		mSmileyParser = SmileyParser.getInstance(context);
		this.comMember = comMember;
		YYApplication application = YYApplication.getInstance();
		toMember = application.getCurrentUser();
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_icon_default);
		context.setPlaySoundListener(this);
	}

	/**
	 * 设置数据
	 */
	public void setData(List<Message> list) {
		// Appends at the end, so tracked indexes stay valid; a null or empty list adds nothing,
		// and the caller has to call notifyDataSetChanged itself.
		if (listMessage == null) {
			listMessage = new ArrayList<Message>();
		}
		if (list != null && list.size() > 0) {
			listMessage.addAll(list);
		}
	}

	/**
	 * 加载更多数据消息
	 */
	public void loadMore(List<Message> list) {
		// Puts the given older messages in front of the current rows. Example: with 3 rows,
		// tracked index 2 and 5 older messages loaded, old rows move to 5 to 7 and the tracked
		// index becomes 7; currentPlayVoicePosition moves the same way. No refresh is triggered
		// here.
		if (list != null) {
			ArrayList<Message> tempList = new ArrayList<Message>();
			// The copy is needed because clear empties the same list that is then rebuilt from
			// list followed by the copy.
			tempList.addAll(listMessage);
			listMessage.clear();
			listMessage.addAll(list);
			listMessage.addAll(tempList);
			// 旧消息插在前面，记录的位置都后移
			for (int i = 0; i < locSendMessageIndexs.size(); i++) {
				locSendMessageIndexs.set(i, locSendMessageIndexs.get(i) + list.size());
			}
			// -1 means nothing is playing and must stay -1, so only a real position is shifted.
			if (currentPlayVoicePosition != -1) currentPlayVoicePosition += list.size();
		}
	}

	/**
	 * 发送消息
	 */
	public void sendMsg(Message message) {
		// A message already in the list is not added again, and then no index is tracked and no
		// refresh happens.
		if (!listMessage.contains(message)) {
			listMessage.add(message);
			// 记录本地发送的消息index，待消息服务器返回后更新显示状态
			locSendMessageIndexs.add(listMessage.size() - 1);
			notifyDataSetChanged();
		}
	}

	/**
	 * 服务器返回后，更新消息发送状态
	 * 
	 * @param sendType 消息发送状态
	 */
	public void setSendMsgType(int sendType) {
		// Updates only the first tracked row that is still in the sending state, then returns, so
		// each server reply settles one pending message in the order they were tracked; tracked
		// indexes are kept, and indexes past the end of the list (for example after clearData) are
		// skipped.
		if (locSendMessageIndexs == null || listMessage.size() <= 0) return;
		int size = locSendMessageIndexs.size();
		for (int i = 0; i < size; i++) {
			int index = locSendMessageIndexs.get(i);
			if (LogUtils.DEBUG) LogUtils.e("本地添加的数据所在index " + index);
			if (index >= listMessage.size()) continue;
			Message message = listMessage.get(index);
			// 只处理发送中的消息
			if (message.getSendType() != Message.SEND_LAODING) continue;
			message.setSendType(sendType);
			
			// 发送失败时同步到数据库
			if (sendType == Message.SEND_FAILURE) {
				YouYuanDb db = YouYuanDb.getInstance();
				db.setMsgSendType(message.getId(), sendType);
			}
			notifyDataSetChanged();
			return;
		}
	}

	/**
	 * 清除服务器拉取到的新消息前本地发送未由服务器返回消息状态
	 * 
	 * @param list 服务器拉取到的新消息
	 */
	public synchronized void clearLocSendMessage(ArrayList<Message> list) {
		// Removes local echo rows (isLocationText) whose content equals that of a message just
		// pulled from the server, so the same text is not shown twice. Nothing happens for an
		// empty pull, no tracked rows or an empty list; the index list and the row list are each
		// locked while they are read and changed.
		if (list == null || list.size() == 0 || locSendMessageIndexs == null || locSendMessageIndexs.size() <= 0 || listMessage.size() <= 0) return;
		synchronized (locSendMessageIndexs) {
			int index = 0;
			Message newMessage = null;
			List<Integer> delList = new ArrayList<Integer>();
			// Walks the tracked indexes as they were before this pass and converts each to its
			// current row through shiftUp. Example: tracked [3, 5] and both match: row 3 is
			// removed and delList is [3]; for 5, shiftUp gives 4, where that row now sits, and it
			// is removed too.
			for (int locSendMessageIndex : locSendMessageIndexs) {
				// The retry click can add a position that is already tracked; such a duplicate is
				// handled only once.
				if (delList.contains(locSendMessageIndex)) continue;
				index = shiftUp(locSendMessageIndex, delList);
				synchronized (listMessage) {
					if (index >= listMessage.size()) continue;
					Message message = listMessage.get(index);
					if (!message.isLocationText()) continue;
					
					int size = list.size();
					for (int i = 0; i < size; i++) {
						newMessage = list.get(i);
						if (newMessage == null) continue;
						if (LogUtils.DEBUG) LogUtils.e("clearLocSendMessage index " + index + ", message content--> " +message.getContent() + ", new message content--> " + newMessage.getContent());
						if (message.getContent().equals(newMessage.getContent())) {
							// Removing shifts every later row up by one. delList keeps the indexes as
							// they were before this pass, so later tracked rows are found through it
							// and shifted once the loop has finished.
							listMessage.remove(message);
							// The original index is recorded, not the shifted one, because shiftUp
							// and removeAll below work on original indexes.
							delList.add(locSendMessageIndex);
							// One pulled message removes at most one local row.
							break;
						}
					}
				}
			}
			// removeAll drops every entry equal to a deleted index, duplicates included.
			locSendMessageIndexs.removeAll(delList);
			// Each remaining index moves up by the number of removed rows before it. Example:
			// tracked [2, 6] with row 2 removed leaves [5].
			for (int i = 0; i < locSendMessageIndexs.size(); i++) {
				locSendMessageIndexs.set(i, shiftUp(locSendMessageIndexs.get(i), delList));
			}
			// The playing position is shifted the same way; -1 stays -1 since no removed index is
			// below it. No refresh is triggered here.
			currentPlayVoicePosition = shiftUp(currentPlayVoicePosition, delList);
		}
		if (LogUtils.DEBUG) LogUtils.e("clearLocSendMessage locSendMessageIndexs size " + locSendMessageIndexs.size());
	}

	/**
	 * 删除removed中的行后，position所在行的新位置
	 */
	private static int shiftUp(int position, List<Integer> removed) {
		// Counts the removed indexes strictly below position. Example: position 7 with removed [2,
		// 4, 9] gives 5; an equal index is not counted.
		int shifted = position;
		for (int removedIndex : removed) {
			if (removedIndex < position) shifted--;
		}
		return shifted;
	}

	@Override
	public int getCount() {
		return listMessage != null ? listMessage.size() : 0;
	}

	@Override
	public Message getItem(int position) {
		// Positions past the end yield null; getView only gets here after getItemViewType has
		// confirmed the row exists.
		return listMessage != null && position < listMessage.size() ? listMessage.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when loadMore puts rows in front.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Message type codes map to view types: 2 and 16 are received voice, 3 own text, 4 own
		// voice, 5 bottle text, 6 voice bottle, 18 and 19 dating, and any other code is shown as
		// received text. -1 means the position is out of range or the message is null.
		if (position < listMessage.size()) {
			Message message = listMessage.get(position);
			if (message != null) {
				// 根据消息类型确定item视图类型
				switch (message.getMsgType()) {
				case 2:
				case 16:// 对方发的语音或语音答案
					return IMsgViewType.IMVT_COM_VOICE_MSG;
				case 3:// 自己发送的信息
					return IMsgViewType.IMVT_TO_MSG;
				case 4:// 自己发送的语音
					return IMsgViewType.IMVT_TO_VOICE_MSG;
				case 5:// 对方发给自己的漂流瓶信息
					return IMsgViewType.IMVT_TO_BOTTLE_MSG;
				case 6:// 对方发给自己的语音漂流瓶信息
					return IMsgViewType.IMVT_TO_VOICE_BOTTLE_MSG;
				case 18:
				case 19:
					return IMsgViewType.IMVT_COM_DATING_CHAT_MSG;
				default:// 对方发的的信息
					return IMsgViewType.IMVT_COM_MSG;
				}
			}
		}
		// 位置无效或消息为空
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		return ITEMCOUNT;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int messageType = getItemViewType(position);
		// A row with no type is returned unchanged, which may be null or a recycled view.
		if (messageType == -1) {
			return convertView;
		}
		final Message message = getItem(position);
		LogUtils.v("message.getIsSayHelloMsg() === " + message.getIsSayHelloMsg());
		ViewHolder holder = null;
		// A new view is inflated for the row's type and its child views are cached in a
		// ViewHolder; ListView hands back a convertView only for rows of the same view type, so
		// the cached fields match the layout in the reuse branch.
		if (convertView == null) {
			if (messageType == IMsgViewType.IMVT_COM_MSG) {// 对方的信息--文字
				convertView = mInflater.inflate(R.layout.message_chat_item_text_left, null);
				holder = new ViewHolder();
				holder.sendTime = (TextView) convertView.findViewById(R.id.message_chat_send_time);
				holder.sendContent = (TextView) convertView.findViewById(R.id.message_chat_content);
				holder.userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
				holder.userName = (TextView) convertView.findViewById(R.id.message_member_name);
				holder.msgTail = (TextView) convertView.findViewById(R.id.message_chat_tail);
				holder.comMessageHintView = (TextView) convertView.findViewById(R.id.message_chat_hint);
			} else if (messageType == IMsgViewType.IMVT_TO_MSG) {// 自己的信息--文字

				convertView = mInflater.inflate(R.layout.message_chat_item_text_right, null);
				holder = new ViewHolder();
				holder.sendTime = (TextView) convertView.findViewById(R.id.message_chat_send_time);
				holder.sendContent = (TextView) convertView.findViewById(R.id.message_chat_content);
				holder.sendFailureIcon = (ImageView) convertView.findViewById(R.id.btn_message_send_failure);
				holder.sendMsgProgress = (ProgressBar) convertView.findViewById(R.id.send_message_progress);
				holder.userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
				holder.userName = (TextView) convertView.findViewById(R.id.message_member_name);
			} else if (messageType == IMsgViewType.IMVT_COM_VOICE_MSG) {// 好友语音
				convertView = mInflater.inflate(R.layout.message_chat_item_voice_left, null);
				holder = new ViewHolder();
				holder.sendTime = (TextView) convertView.findViewById(R.id.message_chat_send_time);
				holder.sendContent = (TextView) convertView.findViewById(R.id.message_chat_voice_content);
				holder.voiceTime = (TextView) convertView.findViewById(R.id.message_chat_voice_time);
				holder.unreadMessages = (ImageView) convertView.findViewById(R.id.unread_voice_messages);
				holder.userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
				holder.userName = (TextView) convertView.findViewById(R.id.message_member_name);
				holder.msgTail = (TextView) convertView.findViewById(R.id.message_chat_tail);
				holder.comVoiceHintView = (TextView) convertView.findViewById(R.id.message_chat_voice_hint);
			} else if (messageType == IMsgViewType.IMVT_TO_VOICE_MSG) {// 自己语音
				convertView = mInflater.inflate(R.layout.message_chat_item_voice_right, null);
				holder = new ViewHolder();
				holder.sendTime = (TextView) convertView.findViewById(R.id.message_chat_send_time);
				holder.sendContent = (TextView) convertView.findViewById(R.id.message_chat_voice_content);
				holder.voiceTime = (TextView) convertView.findViewById(R.id.message_chat_voice_time);
				holder.sendFailureIcon = (ImageView) convertView.findViewById(R.id.btn_message_send_failure);
				holder.sendMsgProgress = (ProgressBar) convertView.findViewById(R.id.send_message_progress);
				holder.userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
				holder.userName = (TextView) convertView.findViewById(R.id.message_member_name);
			} else if (messageType == IMsgViewType.IMVT_TO_BOTTLE_MSG) {// 对方漂流瓶发过来的信息
				convertView = mInflater.inflate(R.layout.message_chat_item_bottle_left, null);
				holder = new ViewHolder();
				holder.sendTime = (TextView) convertView.findViewById(R.id.message_chat_send_time);
				holder.sendContent = (TextView) convertView.findViewById(R.id.message_chat_content);
				holder.userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
				holder.userName = (TextView) convertView.findViewById(R.id.message_member_name);
				holder.msgHint = (TextView) convertView.findViewById(R.id.message_chat_msg_hint);
				holder.bottleIcon = (ImageView) convertView.findViewById(R.id.bottle_icon);
				holder.msgTail = (TextView) convertView.findViewById(R.id.message_chat_bottle_tail);
			} else if (messageType == IMsgViewType.IMVT_TO_VOICE_BOTTLE_MSG) {// 对方语音漂流瓶发的消息
				convertView = mInflater.inflate(R.layout.message_chat_item_voice_bottle_left, null);
				holder = new ViewHolder();
				holder.sendTime = (TextView) convertView.findViewById(R.id.message_chat_send_time);
				holder.sendContent = (TextView) convertView.findViewById(R.id.message_chat_voice_content);
				holder.voiceTime = (TextView) convertView.findViewById(R.id.message_chat_voice_time);
				holder.unreadMessages = (ImageView) convertView.findViewById(R.id.unread_voice_messages);
				holder.userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
				holder.userName = (TextView) convertView.findViewById(R.id.message_member_name);
				holder.msgHint = (TextView) convertView.findViewById(R.id.message_chat_msg_hint);
				holder.bottleIcon = (ImageView) convertView.findViewById(R.id.bottle_icon);
				holder.msgTail = (TextView) convertView.findViewById(R.id.message_chat_bottle_tail);
			} else if (messageType == IMsgViewType.IMVT_COM_DATING_CHAT_MSG) {  //遇见聊天信息
				convertView = mInflater.inflate(R.layout.message_chat_item_dating, null);
				holder = new ViewHolder();
				holder.sendTime = (TextView) convertView.findViewById(R.id.message_chat_send_time);
				holder.userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
				holder.sendContent = (TextView) convertView.findViewById(R.id.message_chat_content);
				holder.datingTypeText = (TextView) convertView.findViewById(R.id.dating_type_text);
				holder.datingPlaceDate = (TextView) convertView.findViewById(R.id.dating_place_date);
			} 
			if (null != convertView)
				convertView.setTag(holder);
		} else {
			// Reuses the holder cached on the recycled view; fields not present in this layout
			// stay null.
			holder = (ViewHolder) convertView.getTag();
		}
		UserBase member;
		if (messageType == IMsgViewType.IMVT_COM_MSG) {// 对方的信息--文字
			// The tail line is set or hidden on every bind, so a recycled row does not keep the
			// tail of an earlier message.
			String msgTail = message.getMsgTail();
			if (!StringUtils.isEmpty(msgTail)) {
				holder.msgTail.setText(msgTail);
				holder.msgTail.setVisibility(View.VISIBLE);
			} else {
				holder.msgTail.setVisibility(View.GONE);
			}
			// 给item里面的文本加入监听事件
			member = comMember;
			// Only received plain text passes its say-hello hint view; bindTextTypeData shows it
			// for say-hello messages.
			bindTextTypeData(position, holder.sendTime, holder.sendContent, holder.userImage, holder.userName, message, member, messageType, holder.comMessageHintView);
		} else if (messageType == IMsgViewType.IMVT_TO_MSG) { // 自己的信息--文字
			member = toMember;
			bindTextTypeData(position, holder.sendTime, holder.sendContent, holder.userImage, holder.userName, message, member, messageType, null);
			// 根据消息发送状态，设置发送状态相关视图属性
			switch (message.getSendType()) {
			case Message.SEND_FAILURE:// 发送失败
				holder.sendFailureIcon.setVisibility(View.VISIBLE);
				holder.sendMsgProgress.setVisibility(View.GONE);
				// 点击后重新发送消息
				holder.sendFailureIcon.setTag(message);
				// 设置当前消息item所在的listView的位置值
				holder.sendFailureIcon.setTag(R.id.tag_msg_position, position);
				// The retry handler reads the message and position from the icon's tags rather
				// than the closure, so a recycled icon acts on the row it was last bound to. It
				// puts the row back to sending, tracks its position again so setSendMsgType can
				// settle it, and re-sends the text through the fragment in
				// R.id.fragment_container.
				holder.sendFailureIcon.setOnClickListener(new OnClickListener() {
					// 发送失败时，点击事件
					@Override
					public void onClick(final View v) {
						UmsAgent.onCBtn(context, RazorConstants.BTN_CHAT_SEND_FAILURE_ICON_CLICK);
						Object tag = v.getTag();
						if (tag instanceof Message) {
							Message msg = (Message) tag;
							// A click on a row that is no longer failed, for example a second tap,
							// does nothing.
							if (msg.getSendType() != Message.SEND_FAILURE) {
								return;
							}
							// 重发时修改为发送中的状态
							msg.setSendType(Message.SEND_LAODING);
							notifyDataSetChanged();
							// 把索引添加到本地管理列表中，待返回消息后替换状态
							YouYuanDb db = YouYuanDb.getInstance();
							db.setMsgSendType(msg.getId(), Message.SEND_SUCCESS);
							// This is the position at bind time; it is not adjusted for rows
							// inserted later until the row is bound again.
							locSendMessageIndexs.add((Integer) v.getTag(R.id.tag_msg_position));
							MessageContenFragment rightFragment = (MessageContenFragment) context.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
							rightFragment.sendMsgToServer(msg.getContent());
						}
					}
				});
				break;
			case Message.SEND_LAODING:// 发送中
				holder.sendFailureIcon.setVisibility(View.GONE);
				holder.sendMsgProgress.setVisibility(View.VISIBLE);
				break;
			default:
				holder.sendFailureIcon.setVisibility(View.GONE);
				holder.sendMsgProgress.setVisibility(View.GONE);
				break;
			}
		} else if (messageType == IMsgViewType.IMVT_COM_VOICE_MSG) {// 对方语音的消息
			String msgTail = message.getMsgTail();
			if (!StringUtils.isEmpty(msgTail)) {
				holder.msgTail.setText(msgTail);
				holder.msgTail.setVisibility(View.VISIBLE);
			} else {
				holder.msgTail.setVisibility(View.GONE);
			}
			member = comMember;
			bindVoiceTypeData(position, holder.sendTime, holder.sendContent, holder.voiceTime, holder.unreadMessages, holder.userImage, holder.userName, message, member, messageType, holder.comVoiceHintView);
		} else if (messageType == IMsgViewType.IMVT_TO_VOICE_MSG) { // 自己发出的语音
			member = toMember;
			// Passing null as the unread view is how bindVoiceTypeData tells an own voice from a
			// received one: it picks the right-side icon and animation.
			bindVoiceTypeData(position, holder.sendTime, holder.sendContent, holder.voiceTime, null, holder.userImage, holder.userName, message, member, messageType, null);
			// The duration is hidden while the voice is failed or sending and shown otherwise.
			switch (message.getSendType()) {
			case Message.SEND_FAILURE:// 发送失败
				holder.voiceTime.setVisibility(View.GONE);
				holder.sendMsgProgress.setVisibility(View.GONE);
				holder.sendFailureIcon.setVisibility(View.VISIBLE);
				// 点击后重新发送消息
				holder.sendFailureIcon.setTag(message);
				// 设置当前消息item所在的listView的位置值
				holder.sendFailureIcon.setTag(R.id.tag_msg_position, position);
				holder.sendFailureIcon.setOnClickListener(new OnClickListener() {
					// 发送失败时，点击事件
					@Override
					public void onClick(final View v) {
						UmsAgent.onCBtn(context, RazorConstants.BTN_CHAT_SEND_FAILURE_ICON_CLICK);
						Object tag = v.getTag();
						if (tag instanceof Message) {
							Message msg = (Message) tag;
							if (msg.getSendType() != Message.SEND_FAILURE) {
								return;
							}
							// 重发时修改为发送中的状态
							msg.setSendType(Message.SEND_LAODING);
							notifyDataSetChanged();
							// 把索引添加到本地管理列表中，待返回消息后替换状态
							YouYuanDb db = YouYuanDb.getInstance();
							db.setMsgSendType(msg.getId(), Message.SEND_SUCCESS);
							locSendMessageIndexs.add((Integer) v.getTag(R.id.tag_msg_position));
							MessageContenFragment rightFragment = (MessageContenFragment) context.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
							// A failed voice is re-sent from the file at its audio url together
							// with its duration; nothing is sent when the url is empty.
							String url = msg.getAudioUrl();
							if (!StringUtils.isEmpty(url)) {
								rightFragment.sendMsgToServer(new File(url), msg.getAudioTime());
							}
						}
					}
				});
				break;
			case Message.SEND_LAODING:// 发送中
				holder.voiceTime.setVisibility(View.GONE);
				holder.sendMsgProgress.setVisibility(View.VISIBLE);
				holder.sendFailureIcon.setVisibility(View.GONE);
				break;
			default:
				holder.voiceTime.setVisibility(View.VISIBLE);
				holder.sendMsgProgress.setVisibility(View.GONE);
				holder.sendFailureIcon.setVisibility(View.GONE);
				break;
			}
		} else if (messageType == IMsgViewType.IMVT_TO_BOTTLE_MSG) { // 对方状态漂流瓶发过来的信息
			// The bottle hint is set or hidden on each bind for the same recycling reason as the
			// tail.
			String msgHint = message.getMsgHint();
			if (!StringUtils.isEmpty(msgHint)) {
				holder.msgHint.setText(msgHint);
				holder.msgHint.setVisibility(View.VISIBLE);
			} else {
				holder.msgHint.setVisibility(View.GONE);
			}
			// Bottle types 2 to 6 each have their own icon; any other value gets the ordinary
			// bottle icon.
			switch (message.getBottleType()) {
			case 2:
				holder.bottleIcon.setImageResource(R.drawable.problem_bottle);
				break;
			case 3:
				holder.bottleIcon.setImageResource(R.drawable.mood_bottle);
				break;
			case 4:
				holder.bottleIcon.setImageResource(R.drawable.truth_bottle);
				break;
			case 5:
				holder.bottleIcon.setImageResource(R.drawable.verify_bottle);
				break;
			case 6:
				holder.bottleIcon.setImageResource(R.drawable.voice_bottle);
				break;
			default:
				holder.bottleIcon.setImageResource(R.drawable.ordinary_bottle);
				break;
			}
			String msgTail = message.getMsgTail();
			if (!StringUtils.isEmpty(msgTail)) {
				holder.msgTail.setText(msgTail);
				holder.msgTail.setVisibility(View.VISIBLE);
			} else {
				holder.msgTail.setVisibility(View.GONE);
			}
			// 给item里面的文本加入监听事件
			member = comMember;
			// A bottle text row is bound like received text but without a say-hello hint view.
			bindTextTypeData(position, holder.sendTime, holder.sendContent, holder.userImage, holder.userName, message, member, messageType, null);
		} else if (messageType == IMsgViewType.IMVT_TO_VOICE_BOTTLE_MSG) { // 对方语音漂流瓶发的消息
			String msgHint = message.getMsgHint();
			if (!StringUtils.isEmpty(msgHint)) {
				holder.msgHint.setText(msgHint);
				holder.msgHint.setVisibility(View.VISIBLE);
			} else {
				holder.msgHint.setVisibility(View.GONE);
			}
			switch (message.getBottleType()) {
			case 2:
				holder.bottleIcon.setImageResource(R.drawable.problem_bottle);
				break;
			case 3:
				holder.bottleIcon.setImageResource(R.drawable.mood_bottle);
				break;
			case 4:
				holder.bottleIcon.setImageResource(R.drawable.truth_bottle);
				break;
			case 5:
				holder.bottleIcon.setImageResource(R.drawable.verify_bottle);
				break;
			case 6:
				holder.bottleIcon.setImageResource(R.drawable.voice_bottle);
				break;
			default:
				holder.bottleIcon.setImageResource(R.drawable.ordinary_bottle);
				break;
			}
			String msgTail = message.getMsgTail();
			if (!StringUtils.isEmpty(msgTail)) {
				holder.msgTail.setText(msgTail);
				holder.msgTail.setVisibility(View.VISIBLE);
			} else {
				holder.msgTail.setVisibility(View.GONE);
			}
			member = comMember;
			// The unread view is passed, so a voice bottle gets the received-side icon, unread dot
			// and left animation.
			bindVoiceTypeData(position, holder.sendTime, holder.sendContent, holder.voiceTime, holder.unreadMessages, holder.userImage, holder.userName, message, member, messageType, null);
		} else if (messageType == IMsgViewType.IMVT_COM_DATING_CHAT_MSG) { //遇见信息
			// Type 18 shows the other party's avatar, type 19 the current user's.
			if (message.getMsgType() == 18) {
				member = comMember;
			} else {
				member = toMember;
			}
			
			bindDatingMsgItem(position, holder.sendTime, holder.sendContent, holder.userImage, holder.datingTypeText, holder.datingPlaceDate, message, member);
		}

		return convertView;
	}

	/**
	 * 绑定遇见消息的数据
	 * 
	 * @param position
	 * @param sendTimeView
	 * @param message
	 * @param member
	 */
	private void bindDatingMsgItem(final int position, TextView sendTimeView, TextView contentTv, RecyclingImageView userImage, TextView datingTypeText, TextView datingPlaceDate, Message message, final UserBase member) {
		
		String createDate = message.getCreateDate();
			//设置发送时间
			if (position > 0) {
				Message tempMessage = getItem(position - 1);
				String previousDate = tempMessage.getPreviousTime();
				if (StringUtils.isEmpty(previousDate)) {
					previousDate = tempMessage.getCreateDate();
				}
				if (!isShowDate(createDate, previousDate)) {
					sendTimeView.setVisibility(View.GONE);
					message.setPreviousTime(previousDate);
				} else {
					sendTimeView.setVisibility(View.VISIBLE);
					// Messages from today show only hours and minutes; older ones show the full
					// date.
					String format = "yyyy-MM-dd HH:mm";
					if (DateUtils.isToday(createDate)) {
						format = "HH:mm";
					}
					sendTimeView.setText(DateUtils.getDateFormat(createDate, format));
					message.setPreviousTime(createDate);
				}
			} else {
				sendTimeView.setVisibility(View.VISIBLE);
				String format = "yyyy-MM-dd HH:mm";
				if (DateUtils.isToday(createDate)) {
					format = "HH:mm";
				}
				sendTimeView.setText(DateUtils.getDateFormat(createDate, format));
				message.setPreviousTime(createDate);
			}
			//设置文本内容
			String msgContent = message.getContent();
			if (!StringUtils.isEmpty(msgContent)) {
				// Content is HTML and is rendered as styled text.
				contentTv.setText(Html.fromHtml(msgContent));
			}
			//设置头像
			userImage.setVisibility(View.VISIBLE);
			userImage.setImageBitmap(defaultBitmap);
			// Tapping the avatar hides the keyboard and opens the member's space, except for the
			// current user's own avatar or a member whose id is "1".
			userImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Tools.hideSystemSoftInputKeyboard(context.editText);
					UmsAgent.onCBtn(context, RazorConstants.USER_IMAGE_CLICK);
					String memberId = member.getId();
					if (toMember == null) {
						toMember = YYApplication.getInstance().getCurrentUser();
					}
					if (toMember != null && !memberId.equals(toMember.getId()) && !"1".equals(memberId)) {
						// 跳转到好友空间
						Intent intent = new Intent(context, MemberSpaceActivity.class);
						intent.putExtra("userBase", member);
						intent.putExtra("from", ViewFromConstants.FROM_MESSAGE_CHAT);
						intent.putExtra("userInfoBtnType", context.getUserInfoBtnType());
						context.startActivity(intent);
					}
				}
			});
			// The tag holds the requested url; the loader is given the placeholder for both
			// loading and error, plus the target size.
			Image image = member.getImage();
			if (image != null) {
				String imageUrl = image.getThumbnailUrl();
				userImage.setTag(imageUrl);
				if (!StringUtils.isEmpty(imageUrl)) {
					YYApplication.getInstance().getImageLoader().get(imageUrl, VolleyUtil.getImageListener(userImage, defaultBitmap, defaultBitmap), imageWidht, imageHeight, true);
				}
			}
			//设置遇见信息
			Dating dating = message.getDating();
			if (dating != null) {
				Label label = dating.getLabel();
				if (label != null) {
					datingTypeText.setText(label.getText());
					String labelId = label.getId();
					// 按标签id查找对应的图标资源
					String radioButtonIdName = "yhb_dating_" + labelId;
					int labelImgIds = context.getResources().getIdentifier(radioButtonIdName, "drawable", context.getPackageName());
					datingTypeText.setCompoundDrawablesWithIntrinsicBounds(labelImgIds, 0, 0, 0);
				}
				
				String place = dating.getPlace();
				// Place and date are joined with " · ", for example "Park · Saturday"; without a
				// place only the date is shown, and with neither the text is empty.
				StringBuilder builder = new StringBuilder();
				if (!StringUtils.isEmpty(place)) {
					builder.append(place).append(" · ");
				}
				String date = dating.getDate();
				if (!StringUtils.isEmpty(date)) {
					builder.append(date);
				}
				
				datingPlaceDate.setText(builder.toString());
			}
	}

	/**
	 * 文本相关的数据绑定
	 * 
	 * @param position 位置信息
	 * @param sendTimeView 发送时间值
	 * @param userImage 用户头像
	 * @param userName 用户名称
	 * @param message
	 * @param member 成员对象
	 * @param messageType 类型
	 */
	private void bindTextTypeData(final int position, TextView sendTimeView, TextView sendContentView, RecyclingImageView userImage, TextView userName, final Message message, final UserBase member, final int messageType, TextView comMessageHintView) {
		// The name view is always hidden; the avatar gets the placeholder, a click handler and,
		// when the member has a thumbnail url, a load request.
		userImage.setVisibility(View.VISIBLE);
		userName.setVisibility(View.GONE);
		if (member != null) {
			userImage.setVisibility(View.VISIBLE);
			userImage.setImageBitmap(defaultBitmap);
			userImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Tools.hideSystemSoftInputKeyboard(context.editText);
					UmsAgent.onCBtn(context, RazorConstants.USER_IMAGE_CLICK);
					String memberId = member.getId();
					if (toMember == null) {
						toMember = YYApplication.getInstance().getCurrentUser();
					}
					if (toMember != null && !memberId.equals(toMember.getId()) && !"1".equals(memberId)) {
						// 跳转到好友空间
						Intent intent = new Intent(context, MemberSpaceActivity.class);
						intent.putExtra("userBase", member);
						intent.putExtra("from", ViewFromConstants.FROM_MESSAGE_CHAT);
						intent.putExtra("userInfoBtnType", context.getUserInfoBtnType());
						context.startActivity(intent);
					}
				}
			});
			Image image = member.getImage();
			if (image != null) {
				String imageUrl = image.getThumbnailUrl();
				userImage.setTag(imageUrl);
				if (!StringUtils.isEmpty(imageUrl)) {
					YYApplication.getInstance().getImageLoader().get(imageUrl, VolleyUtil.getImageListener(userImage, defaultBitmap, defaultBitmap), imageWidht, imageHeight, true);
				}
			}
		}

		String createDate = message.getCreateDate();
		// 设置值
		if (position > 0) {
			Message tempMessage = getItem(position - 1);
			String previousDate = tempMessage.getPreviousTime();
			if (StringUtils.isEmpty(previousDate)) {
				previousDate = tempMessage.getCreateDate();
			}
			if (!isShowDate(createDate, previousDate)) {
				sendTimeView.setVisibility(View.GONE);
				message.setPreviousTime(previousDate);
			} else {
				sendTimeView.setVisibility(View.VISIBLE);
				String format = "yyyy-MM-dd HH:mm";
				if (DateUtils.isToday(createDate)) {
					format = "HH:mm";
				}
				sendTimeView.setText(DateUtils.getDateFormat(createDate, format));
				message.setPreviousTime(createDate);
			}
		} else {
			sendTimeView.setVisibility(View.VISIBLE);
			String format = "yyyy-MM-dd HH:mm";
			if (DateUtils.isToday(createDate)) {
				format = "HH:mm";
			}
			sendTimeView.setText(DateUtils.getDateFormat(createDate, format));
			message.setPreviousTime(createDate);
		}
		String msgContent = message.getContent();
		if (!StringUtils.isEmpty(msgContent)) {
			// HTML is turned into styled text and smileys are added as image spans; the
			// LinkMovementMethod is what makes link spans respond to taps.
			sendContentView.setText(mSmileyParser.addSmileySpans(Html.fromHtml(msgContent)));
			//设置sendContentView，使 setSpan 起作用。
			sendContentView.setMovementMethod(LinkMovementMethod.getInstance());
			//设置文本点击事件
			try {
				// Every URLSpan is swapped for a RedirectURLSpan over the same range so taps go
				// through its routing; tip links also get a NewClickableSpan that colours them. An
				// exception here is only logged and the text keeps what was set above.
				CharSequence text = sendContentView.getText();
				if (text instanceof Spannable) {
					Spannable sp = (Spannable) text;
					URLSpan[] urls = sp.getSpans(0, text.length(),URLSpan.class);
					for (URLSpan url : urls) {
						int start = sp.getSpanStart(url);
						int end = sp.getSpanEnd(url);
						sp.removeSpan(url);
						URLSpan url1 = new RedirectURLSpan(url.getURL());
						sp.setSpan(url1, start, end, 0);
						if (isResetUrlColor(url1.getURL())) {
							sp.setSpan(new NewClickableSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					sendContentView.setText(sp);;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The hint is hidden first because the view may be recycled, then shown only for received
		// plain text flagged as a say-hello message (value 1).
		if (comMessageHintView != null) {
			comMessageHintView.setVisibility(View.GONE);
		}
		if (messageType == IMsgViewType.IMVT_COM_MSG && message.getIsSayHelloMsg() == 1 && comMessageHintView != null) {
			comMessageHintView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 链接是否为需要重设颜色的提示链接
	 */
	private boolean isResetUrlColor(String url) {
		// Case-insensitive substring match on the three tip markers; RedirectURLSpan routes the
		// same markers to their own screens or dialog.
		if (!StringUtils.isEmpty(url)) {
			if (url.toLowerCase().indexOf("hn-tip") > -1 ||
					url.toLowerCase().indexOf("sxb-tip") > -1 ||
					url.toLowerCase().indexOf("xzs-tip") > -1 ) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

    /**
     * 自定义URLSpan 用于处理点击事件
     */
    private class RedirectURLSpan extends URLSpan {

    	/**
    	 * Held separately from the URLSpan url because onClick may replace it with the full
    	 * address; after the first tap on a relative link, later taps open that full address
    	 * directly.
    	 */
    	private String mUrl;
    	
        public RedirectURLSpan(String url) {
            super(url);
            mUrl = url;
        }

        
        @Override
        public void onClick(View widget) {
        	if (LogUtils.DEBUG) LogUtils.e("重定向url RedirectURLSpan " + mUrl);
        	if (StringUtils.isEmpty(mUrl)) {
        		return;
        	}
        	
        	if (!mUrl.startsWith("http://") && 
        			!mUrl.startsWith("https://") && 
        			!mUrl.startsWith("www.")) {
        		if (mUrl.toLowerCase().indexOf("photo") > -1 ||
        				mUrl.toLowerCase().indexOf("upload-icon") > -1) {
        			// Photo links open the picture picker and upload the chosen path with upload
        			// type 1. If showing the dialog throws, control leaves the chain and the link
        			// is passed to the web view as it is.
        			try {
        				context.showNewInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

        					@Override
        					public void onAddImageFinish(String imagePath, Bitmap bitmap) {
        						if (LogUtils.DEBUG) LogUtils.e("imagePath =========" + imagePath + " bitmap " + bitmap);
        						upload(imagePath, 1);
        					}
        				});
        				return;
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        		} else if (mUrl.toLowerCase().indexOf("user-info") > -1) {
        			UmsAgent.onCBtn(context, RazorConstants.PERFECT_INFO_CLICK);
        			// 跳转到完善资料页面
        			Intent intent = new Intent(context.getApplicationContext(), PerfectInformationToLetter.class);
        			intent.putExtra("userBase", YYApplication.getInstance().getCurrentUser());
        			context.startActivity(intent);
        			return;
        		} else if (mUrl.toLowerCase().indexOf("validate-mobile") > -1) {
        			UmsAgent.onCBtn(context, RazorConstants.BTN_PHONE_NUMBER_IDENTIFICATION_CLICK);
        			// 跳转手机验证的页面
        			Intent intent = new Intent(context.getApplicationContext(), PhoneAuthActivity.class);
        			context.startActivity(intent);
        			return;
        		} else if (mUrl.toLowerCase().indexOf("receive-100") > -1) {
        			// Opens the buy url from the cached config info; nothing opens when the config
        			// or its pay settings are missing.
        			UmsAgent.onCBtn(context, RazorConstants.BTN_CHAT_GET_CLICK);
					YYApplication application = YYApplication.getInstance();
					GetConfigInfoResponse response = application.getConfigInfo();
					if (response != null) {
						PayUrlCfg cfg = response.getPayUrlCfg();
						if (cfg != null) {
							context.showWebViewActivity(cfg.getBuyBeanUrl(), "购买豆币");
						}
					}
        			return;
        		} else if (mUrl.toLowerCase().indexOf("hn-tip") > -1) {
        			Intent intent = new Intent(context.getApplicationContext(), SettingLoverWomanActivity.class);
        			context.startActivity(intent);
        			return;
        		} else if (mUrl.toLowerCase().indexOf("sxb-tip") > -1) {
                    ReceiveLetterIntroduceDialog dialog = ReceiveLetterIntroduceDialog.newInstance();
                    dialog.show(context.getSupportFragmentManager(), "dialog");
        			return;
        		} else if (mUrl.toLowerCase().indexOf("xzs-tip") > -1) {
        			Intent intent = new Intent(context.getApplicationContext(), AvoidInterferenceActivity.class);
                    context.startActivity(intent);
        			return;
        		} else if (mUrl.toLowerCase().indexOf("realname") > -1) {
        			Intent intent = new Intent(context, IntegrityAuthActivity.class);
                    context.startActivity(intent);
        			return;
        		} else {
        			// 相对地址，补全为带会话id的完整地址
        			YYPreferences preferences = YYPreferences.getInstance();
        			String fullUrl = ConfigConstants.URL_HOST + "(" + preferences.getSessionId() + ")" + mUrl;
        			if (!isSameHost(fullUrl, ConfigConstants.URL_HOST)) {
        				return;
        			}
        			// Stored so later taps on this span reuse the full address.
        			mUrl = fullUrl;
        		}
        	}
			// Reached for absolute links, completed relative links and a photo link whose dialog
			// failed.
			context.showWebViewActivity(mUrl, "");
        }
    }

    /**
     * 补全后的地址是否仍指向基础地址的主机
     */
    private boolean isSameHost(String url, String base) {
    	// Compares hosts case-insensitively; two urls with no parsable host also count as the same
    	// host.
    	String baseHost = Uri.parse(base).getHost();
    	String host = Uri.parse(url).getHost();
    	return baseHost == null ? host == null : baseHost.equalsIgnoreCase(host);
    }

    /**
     * 给文本点击修改颜色，显示更好看一些
     */
    private class NewClickableSpan extends ClickableSpan {

        /**
         * Tapping is left to the RedirectURLSpan on the same range; this span only recolours the
         * link.
         */
        @Override
        public void onClick(View v) {
        }
        @Override
        public void updateDrawState(TextPaint ds) {
        	ds.setColor(Color.parseColor("#dd368c"));
        }
    }

	/**
	 * Needs a current user and a non-empty path. A missing file is only logged and the request is
	 * still made, with a null stream; the result comes back to this adapter's onResponeStart,
	 * onSuccess or onFailure.
	 */
	private void upload(String imagePath, int uploadType) {
		YYApplication application = YYApplication.getInstance();
		UserBase member = application.getCurrentUser();
		if (StringUtils.isEmpty(imagePath) || member == null) {
			return;
		}
		String imageSuffix = FileUtils.getFileExtName(imagePath);
		InputStream is = null;
		try {
			is = new FileInputStream(new File(imagePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		RequestApiData.getInstance().uploadImg(new UploadImgRequest(uploadType, is, imageSuffix), UploadImgResponse.class, this);
	}

	/**
	 * 语音消息相关的数据绑定
	 * 
	 * @param sendTimeView 发送时间控件
	 * @param sendVoiceContentView 语音内容视图
	 * @param voiceTimeView 语音时间控件
	 * @param unreadMessages 是否为未读消息
	 * @param userImage 用户图像
	 * @param userName 用户名称
	 * @param message 消息对象
	 * @param member 成员对象
	 * @param messageType 消息类型
	 */
	private void bindVoiceTypeData(final int position, TextView sendTimeView, final TextView sendVoiceContentView, TextView voiceTimeView, ImageView unreadMessages, RecyclingImageView userImage, TextView userName,
			final Message message, final UserBase member, final int messageType, TextView comVoiceHintView) {
		// The avatar part works as in bindTextTypeData.
		userImage.setVisibility(View.VISIBLE);
		userName.setVisibility(View.GONE);
		if (member != null) {
			UmsAgent.onCBtn(context, RazorConstants.USER_IMAGE_CLICK);
			userImage.setVisibility(View.VISIBLE);
			userImage.setImageBitmap(defaultBitmap);
			userImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Tools.hideSystemSoftInputKeyboard(context.editText);
					if (toMember == null) {
						toMember = YYApplication.getInstance().getCurrentUser();
					}
					String memberId = member.getId();
					if (toMember != null && !memberId.equals(toMember.getId()) && !"1".equals(memberId)) {
						// 跳转到好友空间
						Intent intent = new Intent(context, MemberSpaceActivity.class);
						intent.putExtra("userBase", member);
						intent.putExtra("from", ViewFromConstants.FROM_MESSAGE_CHAT);
						intent.putExtra("userInfoBtnType", context.getUserInfoBtnType());
						context.startActivity(intent);
					}
				}
			});
			Image image = member.getImage();
			if (image != null) {
				String imageUrl = image.getThumbnailUrl();
				userImage.setTag(imageUrl);
				if (!StringUtils.isEmpty(imageUrl)) {
					YYApplication.getInstance().getImageLoader().get(imageUrl, VolleyUtil.getImageListener(userImage, defaultBitmap, defaultBitmap), imageWidht, imageHeight, true);
				}
			}
		}

		// Same header rule as in the other bind methods: shown on the first row, and otherwise
		// only when more than 5 minutes past the previous row's anchor time.
		String createDate = message.getCreateDate();
		// 设置值
		if (position > 0) {
			Message tempMessage = getItem(position - 1);
			String previousDate = tempMessage.getPreviousTime();
			if (StringUtils.isEmpty(previousDate)) {
				previousDate = tempMessage.getCreateDate();
			}
			if (!isShowDate(createDate, previousDate)) {
				sendTimeView.setVisibility(View.GONE);
				message.setPreviousTime(previousDate);
			} else {
				sendTimeView.setVisibility(View.VISIBLE);
				String format = "yyyy-MM-dd HH:mm";
				if (DateUtils.isToday(createDate)) {
					format = "HH:mm";
				}
				sendTimeView.setText(DateUtils.getDateFormat(createDate, format));
				message.setPreviousTime(createDate);
			}
		} else {
			sendTimeView.setVisibility(View.VISIBLE);
			String format = "yyyy-MM-dd HH:mm";
			if (DateUtils.isToday(createDate)) {
				format = "HH:mm";
			}
			sendTimeView.setText(DateUtils.getDateFormat(createDate, format));
			message.setPreviousTime(createDate);
		}
		// Only received voices have an unread dot; its state and view are stored as tags on the
		// voice view because the click handler reads them from the clicked view.
		if (unreadMessages != null) {
			boolean isUnread = message.isAudioUnread();
			unreadMessages.setVisibility(isUnread ? View.VISIBLE : View.INVISIBLE);
			sendVoiceContentView.setTag(R.id.tag_is_unread, isUnread);
			sendVoiceContentView.setTag(R.id.tag_unread_view, unreadMessages);
		}
		// The click handler reads this tag to set currentPlayVoicePosition.
		sendVoiceContentView.setTag(R.id.tag_position, position);
		// When the playing row is bound again, a fresh animation drawable is loaded. If the old
		// animation was running, it is stopped and the remembered view of this row's side gets its
		// static icon back; otherwise the old one is started. The fresh drawable then becomes
		// currentAnimDrawable.
		if (position == currentPlayVoicePosition) {
			// 当这个Item刚好是上次点击的item时，播放动画不会断
			AnimationDrawable animDrawable;
			if (unreadMessages == null) {
				animDrawable = (AnimationDrawable) context.getResources().getDrawable(R.anim.message_play_right_voice_anim_list);
			} else {
				animDrawable = (AnimationDrawable) context.getResources().getDrawable(R.anim.message_play_voice_anim_list);
			}
			// 重新获取数据能够实时更新播放的animation
			if (currentAnimDrawable != null && currentAnimDrawable.isRunning()) {
				currentAnimDrawable.stop();
				if (messageType == IMsgViewType.IMVT_COM_VOICE_MSG) {
					if (currentPlayAnimView != null)
						currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
				} else if (messageType == IMsgViewType.IMVT_TO_VOICE_MSG) {
					if (currentRightPlayAnimView != null)
						currentRightPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultRightDrawable, null);
				}
			} else {
				if (currentAnimDrawable != null) {
					currentAnimDrawable.start();
				}
			}
			currentAnimDrawable = animDrawable;
		} else {
			// Rows that are not playing get the static icon, on the right for own voices and on
			// the left for received ones.
			if (unreadMessages == null) {
				sendVoiceContentView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultRightDrawable, null);
			} else {
				sendVoiceContentView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
			}
		}
		final String audioUrl = message.getAudioUrl();
		sendVoiceContentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(context, RazorConstants.CHAT_VOICESS_ITEM_CLICK);
				// Remembered so stopAudio knows which side's view to reset when playback ends.
				mMsgType = messageType;
				String voiceUrl = audioUrl;
				// For an own voice, a recorded file with the same file name on the device is
				// played instead of the url when one is found.
				if (messageType == IMsgViewType.IMVT_TO_VOICE_MSG) {
					String fileName = FileUtils.getFileName(voiceUrl);
					String localFilePath = RecordFileOperator.getInstance().isExistLocalVoiceFile(fileName);
					if (LogUtils.DEBUG) LogUtils.w("testVoice", "自己发出去的语音文件路径："+voiceUrl+", 文件名称："+fileName+", 本地语音文件路径："+localFilePath);
					if (!StringUtils.isEmpty(localFilePath)) {
						voiceUrl = localFilePath;
					}
				}
				// 如果多次点击同一位置要做相应停止播放动作
				if (position == currentPlayVoicePosition) {
					if (currentAnimDrawable != null && currentAnimDrawable.isRunning()) {
						currentAnimDrawable.stop();
						if (messageType == IMsgViewType.IMVT_COM_VOICE_MSG) {
							if (currentPlayAnimView != null)
								currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
						} else if (messageType == IMsgViewType.IMVT_TO_VOICE_MSG) {
							if (currentRightPlayAnimView != null)
								currentRightPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultRightDrawable, null);
						}
						context.stop();
					} else {
						if (currentAnimDrawable != null) {
							if (messageType == IMsgViewType.IMVT_COM_VOICE_MSG) {
								if (currentPlayAnimView != null)
									currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(currentAnimDrawable, null, null, null);
							} else if (messageType == IMsgViewType.IMVT_TO_VOICE_MSG) {
								if (currentRightPlayAnimView != null)
									currentRightPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(null, null, currentAnimDrawable, null);
							}
							if (!StringUtils.isEmpty(voiceUrl)) {
								currentAnimDrawable.start();
								context.play(voiceUrl);
							}
						}
					}
				} else {
					// Tapping another row first stops any running animation and playback and
					// resets both remembered views.
					if (currentAnimDrawable != null && currentAnimDrawable.isRunning()) {
						if (currentPlayAnimView != null) {
							currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
							currentPlayAnimView = null;
						}
						if (currentRightPlayAnimView != null) {
							currentRightPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultRightDrawable, null);
							currentRightPlayAnimView = null;
						}
						currentAnimDrawable.stop();
						context.stop(); // 停止播放
					}
					// An empty url ends here, after the previous playback has been stopped.
					if (StringUtils.isEmpty(voiceUrl)) {
						LogUtils.d("语音url为空");
						return;
					}
					// The unread view tag exists only on received rows, so its presence picks the
					// left animation and currentPlayAnimView; without it the right animation and
					// currentRightPlayAnimView are used.
					Object unreadMessages = v.getTag(R.id.tag_unread_view);
					TextView currentTextView = (TextView) v;
					AnimationDrawable animDrawable;
					if (unreadMessages == null) {
						animDrawable = (AnimationDrawable) context.getResources().getDrawable(R.anim.message_play_right_voice_anim_list);
						currentRightPlayAnimView = currentTextView;
						currentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, animDrawable, null);
					} else {
						animDrawable = (AnimationDrawable) context.getResources().getDrawable(R.anim.message_play_voice_anim_list);
						currentPlayAnimView = currentTextView;
						currentTextView.setCompoundDrawablesWithIntrinsicBounds(animDrawable, null, null, null);
					}
					currentAnimDrawable = animDrawable;
					if (position != currentPlayVoicePosition) {
						// 准备播放，音频播放事件处理会使播放动画结束
						currentAnimDrawable.start();
					} else {
						// 播放动画已经启动时，再点击需要恢复原来的图标
						if (messageType == IMsgViewType.IMVT_COM_VOICE_MSG) {
							currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
						} else if (messageType == IMsgViewType.IMVT_TO_VOICE_MSG) {
							currentRightPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultRightDrawable, null);
						}
					}
					// Set before play so that a rebind during playback finds this row in the
					// currentPlayVoicePosition check.
					currentPlayVoicePosition = (Integer) v.getTag(R.id.tag_position);
					context.play(voiceUrl);
					if (unreadMessages instanceof ImageView) {
						// An unread voice that starts playing hides its unread view and is marked
						// read; a voice already read is left as it is.
						boolean isUnread = (Boolean) v.getTag(R.id.tag_is_unread);
						if (!isUnread) {
							return;
						}
						((ImageView) unreadMessages).setVisibility(View.INVISIBLE);
						// Marking the message read keeps the dot hidden on later binds; the dot
						// view itself was hidden just above.
						getItem(currentPlayVoicePosition).setAudioUnread(false);
					}
				}
			}
		});
		// The duration is followed by two single quotes, for example 12 becomes "12''".
		voiceTimeView.setText(new StringBuilder().append(message.getAudioTime()).append("''").toString());
		if (comVoiceHintView != null) {
			comVoiceHintView.setVisibility(View.GONE);
		}
		// The say-hello hint is shown only for received voices flagged with value 1; it is hidden
		// first for recycled rows.
		if (messageType == IMsgViewType.IMVT_COM_VOICE_MSG && message.getIsSayHelloMsg() == 1 && comVoiceHintView != null) {
			comVoiceHintView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 通过对比现在时间和上一条消息的时间，判断是否需要显示消息时间
	 * 
	 * @param currentDate 当前时间
	 * @param previousDate 上一条消息的时间
	 * @return 如果两条信息的时间间隔在5分钟内：返回false,否则返回true
	 */
	private boolean isShowDate(String currentDate, String previousDate) {
		// Strictly greater than 5, so a gap of exactly 5 minutes keeps the header hidden.
		return DateUtils.getIntervalMinutes(currentDate, previousDate) > 5;
	}

	/**
	 * Filled per layout in getView; fields a layout lacks stay null, and each binding branch
	 * touches only the fields of its own type.
	 */
	private class ViewHolder {

		private TextView sendTime;// 发送时间
		private TextView sendContent, msgHint, voiceTime,comMessageHintView,comVoiceHintView;
		private ImageView sendFailureIcon, unreadMessages,bottleIcon;
		private ProgressBar sendMsgProgress;
		private RecyclingImageView userImage;
		private TextView userName;
		private TextView msgTail;
		// 遇见相关
		private TextView datingTypeText;
		private TextView datingPlaceDate;
	}

	/**
	 * 停止动画
	 */
	public void onStopPlayAnim() {
		// Stops only the running animation; the icon is not restored and playback is not stopped.
		if (currentAnimDrawable != null && currentAnimDrawable.isRunning()) {
			currentAnimDrawable.stop();
		}
	}
	
	public void clearData() {
		// Clears only the rows: tracked indexes and the playing position are kept, and no refresh
		// is triggered.
		listMessage.clear();
	}

	@Override
	public void onResponeStart(final String apiName) {
		// For an upload a loading dialog is shown; pressing back on it removes the pending request
		// for this api. Exceptions are only logged.
		try {
			if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
				context.showLoadingDialog("正在上传头像...");
			}
			LoadingDialog loadingDialog = context.getLoadingDialog();
			if (loadingDialog  != null) {
				loadingDialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {
					
					@Override
					public void onBackCancel(DialogInterface dialog) {
						RequestApiData.getInstance().removeAsyncTask(MessageChatAdapter.this, apiName);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
		
	}

	@Override
	public void onSuccess(String apiName, Object object) {
		// Only an UploadImgResponse counts as success for an upload; for any api the request is
		// then removed and the loading dialog dismissed.
		if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
			if (!(object instanceof UploadImgResponse)) {
				Tools.showToast("上传头像失败");
			} else {
				Tools.showToast("上传头像成功");
			}
		}
		try {
			RequestApiData.getInstance().removeAsyncTask(this, apiName);
			context.dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		// The server message is shown when present, then the request and the loading dialog are
		// cleaned up as on success.
		if (!StringUtils.isEmpty(strMsg)) {
			Tools.showToast(strMsg);
		}
		try {
			RequestApiData.getInstance().removeAsyncTask(this, apiName);
			context.dismissLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set on each voice click and read by stopAudio to choose which side's view to reset.
	 */
	private int mMsgType = 0;
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Playback finished: stop the player and restore the icon.
		stopAudio();
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// On a player error the player is stopped and then released by the activity.
		stopAudio();
		if (context != null) {
			context.release();
		}
		return false;
	}
	
	@Override
	public void rebackDefaultStatus() {
		stopAudio();
	}
	
	/**
	 * Stops the player, then restores the icon on the UI thread, since view changes must run
	 * there. currentPlayVoicePosition is kept, so tapping the same row again takes the same-row
	 * branch and plays it anew.
	 */
	private void stopAudio() {
		if (context != null) {
			context.stop();
			if (currentAnimDrawable != null) {
				context.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						currentAnimDrawable.stop();
						if (mMsgType == IMsgViewType.IMVT_COM_VOICE_MSG) {
							if (currentPlayAnimView != null) {
								currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
							}
						} else if (mMsgType == IMsgViewType.IMVT_TO_VOICE_MSG) {
							if (currentRightPlayAnimView != null) {
								currentRightPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(null, null, defaultRightDrawable, null);
							}
						}
					}
				});
			}
		}
	}
}
