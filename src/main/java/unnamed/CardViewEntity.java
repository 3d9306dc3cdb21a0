/*
 * Plain holder for one card row, with getters and setters only; nothing is validated or defaulted.
 * A new instance has null strings, selected 0 and fromCards false. Any code that treats selected
 * == 1 as the current card has to clear the flag on other rows itself.
 */
package unnamed;

/**
 * 卡片列表中的一项：卡号、昵称、卡类型，是否当前卡，是否已发卡
 */
public class CardViewEntity {
	private String cardNo;
	private String nickname;
	/* "1"借记卡，"2"贷记卡，"6"电子现金，"0"其他 */
	private String cardType;
	/* 1为当前选中的卡 */
	private int selected;
	/* true来自已发卡，false来自发卡中 */
	private boolean fromCards;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public boolean isFromCards() {
		return fromCards;
	}

	public void setFromCards(boolean fromCards) {
		this.fromCards = fromCards;
	}
}
