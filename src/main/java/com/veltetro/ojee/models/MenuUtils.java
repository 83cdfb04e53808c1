package com.veltetro.ojee.models;

/**
 * One row of the main menu: its label, its position among MainActivity's sections and its icon.
 */
public class MenuUtils {

    private String menuName;
    private int menuId;
    private int menuIcon;

    public MenuUtils(String menuName, int menuId, int menuIcon) {
        this.menuName = menuName;
        this.menuId = menuId;
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuIcon() {
        return menuIcon;
    }
}
