/*
 * Checked error raised by a module, whose message is built as "module - titre : message" so that
 * one getMessage() call returns all three parts.
 */
package symelin;

//------------------------------------------------------------------------
//
//	Classe : ExceptAtlas
//	=========================
/**
 *  Erreur d'un module : son titre et son message
 *
 */
public class ExceptAtlas extends Exception
	{

		public ExceptAtlas(String module, String titre, String message)
			{
			super(module+" - "+titre+" : "+message);
			}

	}
