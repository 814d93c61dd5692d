package app.game;

/**
 * Entry for buying.
 */
public class ShopItem {

    /**
     * Identifier of the item
     */
	public short itemId;
    /**
     * Type of shop item
     */
	public byte category;
	public byte level;
	/**
	 * name of the purchased product
	 */
	public String name; 
	/**
	 * product description
	 */
	public String description;
	public short price;
	/**
	 * if a product has a discount, discount
	 */
	public short discount;
	
	public boolean available;
	
	public int quantity;
	
	public ShopItem(){
		super();
	}

    public static boolean isActive() {
        return Shop.active;
    }

    public static void reset() {
        Shop.clear();
    }

    public ShopItem(short itemId,byte category, byte level, String name, String description, int quantity, short price, short discount, boolean available){
		super();
		this.itemId = itemId;
		this.category = category;
		this.level = level;
		this.name = name;
        this.name = Geometry.text(this.name);
		this.description = description;
        this.description = Geometry.text(this.description);
		this.quantity = quantity;
		this.price = price;
		this.discount = discount;
		this.available = available;
	}
}
