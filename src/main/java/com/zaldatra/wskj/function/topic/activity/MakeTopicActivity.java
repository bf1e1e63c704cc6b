/*
 * Declares an empty class with no fields or methods that extends only Object.
 */
package com.zaldatra.wskj.function.topic.activity;

public class MakeTopicActivity {
}
