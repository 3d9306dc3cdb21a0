package unnamed;

/**
 * 卡列表中的一张卡：卡号、昵称、卡类型、是否当前卡、是否来自卡片
 */
public class CardViewEntity {
	private String cardNo;
	private String nickname;
	private String cardType;
	private int selected;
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
