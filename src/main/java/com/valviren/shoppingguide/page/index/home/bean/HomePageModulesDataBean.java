package com.valviren.shoppingguide.page.index.home.bean;

/**
 * The data of a home-page module. Only the class name is used for now, so it has no fields.
 */
public class HomePageModulesDataBean {
}
