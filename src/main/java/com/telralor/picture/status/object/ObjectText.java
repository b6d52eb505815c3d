package com.telralor.picture.status.object;

/**
 * One character of the quote with its color; text collects a run of characters when the quote
 * is rebuilt as HTML.
 */
public class ObjectText
{
	public String text;
	private char character;
	private String color;

	public char getCharacter()
	{
		return character;
	}

	public void setCharacter(char character)
	{
		this.character = character;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}
}
