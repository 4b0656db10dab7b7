/*
 * Builds a JavaScript URL that reroutes page fullscreen buttons and video fullscreen to a Java
 * object the page sees as onClick.
 */
package com.hc.goldtraining.utils.util;

/**
 * 网页注入的js：把页面的全屏按钮（class含fullscreen/full-screen）和video的全屏事件
 * 改为调用Java对象onClick.fullscreen()，由客户端处理全屏。
 * 可重复注入：已处理过的元素会带上标记，不会重复绑定。
 */
public class BrowserJsInject {

	/**
	 * Click handlers are added in the capture phase, so they run before the page's own. If no
	 * onClick object is injected, the try block swallows the error, and the default action is
	 * still cancelled.
	 */
	public static String getJs(String url) {
		return "javascript:(function(){"
				+ "function hcFull(e){"
				+ "if(e){e.preventDefault();e.stopPropagation();}"
				+ "try{window.onClick.fullscreen();}catch(x){}"
				+ "return false;}"
				+ "var els=document.querySelectorAll('[class*=\"fullscreen\"],[class*=\"full-screen\"]');"
				+ "for(var i=0;i<els.length;i++){"
				+ "if(!els[i].hcFullBound){els[i].hcFullBound=true;"
				+ "els[i].addEventListener('click',hcFull,true);}}"
				+ "var vs=document.getElementsByTagName('video');"
				+ "for(var j=0;j<vs.length;j++){"
				+ "if(!vs[j].hcFullBound){vs[j].hcFullBound=true;"
				+ "vs[j].addEventListener('webkitbeginfullscreen',function(e){"
				+ "try{this.webkitExitFullscreen();}catch(x){}"
				+ "hcFull(e);},false);}}"
				+ "})();";
	}
}
